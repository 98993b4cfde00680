/*
 * Base for every screen. It wraps the context in the user's locale, registers the activity, builds
 * the layout and binds views, joins EventBus only when a subclass listens, and then runs the init
 * hooks. It also owns a per-screen repeating timer and a lazily created loading dialog. A static
 * count of started screens marks when the app goes to the background. onDestroy undoes this setup
 * in reverse.
 */
package com.zs.driver.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.TimerHandler;
import com.zs.bean.home.ChatResult;
import com.zs.driver.App;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.utils.LanguageUtils;
import com.zs.driver.view.AppBadgeFloatManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类。onCreate 中依次：setContentView(getLayoutResID()) → ButterKnife.bind →
 * initView → initData → initListener（BaseNetWorkActivity 在 initView 之前创建 Presenter）。
 */
public abstract class BaseActivity extends AppCompatActivity implements TimerHandler.TimerCallback {

    protected final String TAG = getClass().getSimpleName();

    /**
     * 处于 onStart 与 onStop 之间的界面数，为 0 时应用在后台
     */
    private static int sStartedCount;

    private Unbinder mUnbinder;
    /**
     * The timer is created in onCreate before any hook runs, so startScheduleJob works from
     * initView onward.
     */
    private TimerHandler mTimerHandler;
    /**
     * The dialog is built on the first showLoadingDialog call and reused after that.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the user's locale before any resources are read, so
        // strings and layouts use that language.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase, LanguageUtils.getUserLocale(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered here, early in onCreate, and removed as the last step of
        // onDestroy.
        ActivityManager.addActivity(this);
        if (forceDisplayOnTopOfOtherApp()) {
            showOnTop();
        }
        // The timer must exist before setContentView and the hooks, since any hook may start a
        // scheduled job.
        mTimerHandler = new TimerHandler(this);
        setContentView(getLayoutResID());
        mUnbinder = ButterKnife.bind(this);
        // Since onChatResultEvent is declared in this class, every screen could register; only
        // screens whose own classes declare a subscriber or override that method do, so the others
        // receive no events.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        beforeInitView();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * BaseNetWorkActivity 在此创建 Presenter
     */
    void beforeInitView() {
    }

    protected abstract int getLayoutResID();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 返回 true 的界面（地图、订单相关）可以在锁屏上显示并点亮屏幕
     */
    protected boolean forceDisplayOnTopOfOtherApp() {
        return false;
    }

    private void showOnTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * 子类（BaseActivity 之下）声明了 @Subscribe 方法，或重写了 onChatResultEvent
     */
    private boolean hasSubscriber() {
        // The loop walks from the runtime class up to, but not including, BaseActivity, so the
        // base's own onChatResultEvent does not count. getDeclaredMethods sees only the methods
        // each class declares itself, which is why the walk is needed.
        for (Class<?> cls = getClass(); cls != BaseActivity.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                // Any method with this name counts, whatever its parameters.
                if (method.isAnnotationPresent(Subscribe.class) || method.getName().equals("onChatResultEvent")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 聊天消息推送，需要的界面重写
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatResultEvent(ChatResult chatResult) {
    }

    /**
     * 每 interval 毫秒回调一次 onTimeUp，count 重新从 1 开始
     */
    protected void startScheduleJob(int interval, long delay) {
        // Stopping first clears pending messages and resets the count, so a second start replaces
        // the first instead of adding to it.
        stopScheduleJob();
        mTimerHandler.start(interval, delay);
    }

    protected void startScheduleJob(int interval) {
        startScheduleJob(interval, 0);
    }

    protected void stopScheduleJob() {
        // The null check covers calls made before onCreate has created the handler.
        if (mTimerHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mTimerHandler.removeCallbacksAndMessages(null);
            mTimerHandler.resetCount();
        }
    }

    @Override
    public void onTimeUp(int count) {
    }

    public void showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity can fail with a window error, so
        // the request is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls while the dialog is showing do nothing, so overlapping requests never
        // stack dialogs.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count is shared across all screens. When moving from A to B, B's onStart runs before
        // A's onStop, so the count goes 1, 2, 1 and the background flag is not set.
        sStartedCount++;
        App.setIsAppInBackground(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed screen becomes the app-wide current activity.
        App.setActivity(this);
        AppBadgeFloatManager.setPreviousActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sStartedCount--;
        // The count is clamped at 0 so an unbalanced stop cannot push it negative and delay the
        // next background signal.
        if (sStartedCount <= 0) {
            sStartedCount = 0;
            App.setIsAppInBackground(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, while the activity and its views are still intact.
        stopScheduleJob();
        closeLoadingDialog();
        SmartDialog.dismiss(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // The reference is cleared only if it still points here, since a newer screen may already
        // have replaced it in onResume.
        if (App.getActivity() == this) {
            App.setActivity(null);
        }
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
