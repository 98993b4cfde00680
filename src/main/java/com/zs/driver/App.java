/*
 * Application entry point that sets up global state when the process starts. A static block
 * registers default pull-to-refresh header and footer factories, and attachBaseContext wraps the
 * base context in the user's locale. onCreate then stores the instance in statics, picks the
 * server host, resets the network managers, opens the database and installs crash handling. Static
 * fields also hold the current activity and a background flag for other code to read and write.
 */
package com.zs.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.hippo.activity.HippoActivityLifecycleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.zs.bean.database.DBManager;
import com.zs.driver.utils.LanguageUtils;
import com.zs.driver.utils.Preference;
import com.zs.driver.view.smart.MyClassicsFooter;
import com.zs.driver.view.smart.MyClassicsHeader;
import com.zs.network.APIManager;
import com.zs.network.UploadManager;
import com.zs.network.url.URLFactory;

import io.paperdb.Paper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

public class App extends Application {
    static {
        // Runs once when the App class is initialized, before onCreate, so every
        // SmartRefreshLayout created later uses these factories unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.black);
                return new MyClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new MyClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    
    private static Context sContext;
    private static App sApp;
    
    /**
     * Holds a strong reference to the activity last passed in, which stays set until setActivity
     * is called again.
     */
    private static Activity sActivity;
    
    public static void setActivity(Activity activity) {
        sActivity = activity;
    }
    
    public static Activity getActivity() {
        return sActivity;
    }
    
    public static boolean isAppInBackground;
    
    public static void setIsAppInBackground(boolean isBackground) {
        isAppInBackground = isBackground;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLanguageChange();
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        // The locale wrap has to go through super.attachBaseContext because resources come from
        // the base context; MultiDex.install follows so that classes in secondary dex files can be
        // loaded before onCreate runs.
        super.attachBaseContext(LanguageUtils.attachBaseContext(base, LanguageUtils.getUserLocale(base)));
        MultiDex.install(this);
    }
    
    private void onLanguageChange() {
        setLanguage();
    }
    
    private void setLanguage() {
        // Uses getAppContext, which is null until onCreate has assigned sContext.
        Locale locale = LanguageUtils.getUserLocale(getAppContext());
        LanguageUtils.updateLocale(getAppContext(), locale);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // These are set first because the calls that follow read getApp and getAppContext.
        sContext = this;
        sApp = this;
        HippoActivityLifecycleCallback.register(getApp()); //Hippo Chat 配置
        Paper.init(this);
        // A null or empty saved host falls back to the build's default runtime URL.
        String host = Preference.get().getString("default_url");
        URLFactory.init(this, TextUtils.isEmpty(host) ? BuildConfig.DEFAULT_RUNTIME_URL : host);
        APIManager.getInstance().reset();
        UploadManager.getInstance().reset();
        DBManager.init(getAppContext(), "PayPay.db");
        // Set before Bugly, which keeps the handler it finds and hands crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler(this::showCrashInfo);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
        // Swallow undelivered RxJava errors so they don't crash the app
        RxJavaPlugins.setErrorHandler(throwable -> {
            }
        );
    }
    
    private void showCrashInfo(Thread thread, Throwable ex) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        intent.setClass(getApplicationContext(), CrashInfoActivity.class);
        // The Throwable travels as a Serializable extra under the key CRASH_INFO.
        intent.putExtra("CRASH_INFO", ex);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        
        //结束进程
        System.exit(1);
    }
    
    public static Context getAppContext() {
        return App.sContext;
    }
    
    public static App getApp() {
        return sApp;
    }
}
