/*
 * Keeps the chosen language and country in a private SharedPreferences file and applies locales to
 * contexts. setUserLocale writes the pair and updates the given context's resources at once.
 * getUserLocale reads the pair back. attachBaseContext wraps a base context in a configuration
 * that carries the locale.
 */
package com.zs.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 应用语言。用户选择的语言存放在单独的 SharedPreferences 中（App.attachBaseContext 时 Paper/Preference 都还不能用）。
 */
public class LanguageUtils {

    private static final String NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /**
     * 用户选择的语言，没有选择过时为默认语言 Constant.Language.DEFAULT_LANGUAGE
     */
    public static Locale getUserLocale(Context context) {
        // A null context yields the default language with no country.
        if (context == null) {
            return new Locale(Constant.Language.DEFAULT_LANGUAGE);
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String language = sp.getString(KEY_LANGUAGE, Constant.Language.DEFAULT_LANGUAGE);
        // The country defaults to an empty string, so a stored "pt" with no country gives
        // Locale("pt").
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /**
     * 保存用户选择的语言（之后新建的界面使用该语言）
     */
    public static void setUserLocale(Context context, Locale locale) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        // apply() writes to disk in the background, but the in-memory preferences change
        // immediately, so a getUserLocale right after sees the new choice.
        updateLocale(context, locale);
    }

    /**
     * 返回使用 locale 的 Context
     */
    public static Context attachBaseContext(Context base, Locale locale) {
        // The configuration is copied so the base context's own configuration stays untouched.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // The comparison covers the whole locale, country included. When it already matches, the
        // base is returned and no new context is created.
        if (locale.equals(configuration.getLocales().get(0))) {
            return base;
        }
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public static void updateLocale(Context context, Locale locale) {
        if (context == null) {
            return;
        }
        // This also changes the process-wide default Locale, which affects Locale-dependent
        // formatting outside these resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The resources' existing configuration is changed in place, so this context's resources
        // pick up the locale at once.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 当前界面使用的语言
     */
    public static Locale getCurrentUseLocale(Context context) {
        if (context == null) {
            return getUserLocale(null);
        }
        // This returns the first locale the context is using, which can differ from the stored
        // choice until screens are rebuilt.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * 发给服务端的语言代码，如 "pt"、"en"
     */
    public static String getCurrentUseLanguage(Context context) {
        // Only the language part is sent; the stored country is dropped.
        return getUserLocale(context).getLanguage();
    }
}
