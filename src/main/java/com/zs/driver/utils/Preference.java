/*
 * Lazily created singleton over one private SharedPreferences file, which stores strings such as
 * the app config JSON and the Firebase token. getAppConfig parses the stored JSON on every call,
 * and getCancelReason builds on it, so both return null until setAppConfig has stored something.
 * The mobile area is not kept in this file but read from LocalUser.
 */
package com.zs.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zs.bean.JsonUtil;
import com.zs.bean.other.AppConfig;
import com.zs.bean.other.CancelReason;
import com.zs.bean.other.MobileArea;
import com.zs.driver.App;
import com.zs.driver.model.LocalUser;

import java.util.List;

/**
 * 本地键值存储（SharedPreferences）
 */
public class Preference {

    private static final String NAME = "driver_preference";
    private static final String KEY_APP_CONFIG = "app_config";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";

    private static Preference sPreference;

    private final SharedPreferences mSharedPreferences;

    private Preference(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is used, so no activity is held.
     */
    public static synchronized Preference get() {
        if (sPreference == null) {
            sPreference = new Preference(App.getAppContext());
        }
        return sPreference;
    }

    /**
     * 没有时返回 null
     */
    public String getString(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a getString right after already sees the new
        // value in memory.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 司机端配置（DownService 下载的 AppConfig 的 JSON）
     */
    public void setAppConfig(String json) {
        setString(KEY_APP_CONFIG, json);
    }

    /**
     * 还没有下载过时返回 null
     */
    public AppConfig getAppConfig() {
        String json = getString(KEY_APP_CONFIG);
        // Parsed from the stored JSON on every call.
        return json == null ? null : JsonUtil.fromJson(json, AppConfig.class);
    }

    /**
     * 司机取消订单的原因，没有配置时返回 null
     */
    public List<CancelReason> getCancelReason() {
        AppConfig appConfig = getAppConfig();
        // Null either when no config has been stored or when the config carries no reasons.
        return appConfig == null ? null : appConfig.getCancelReasons();
    }

    /**
     * 登录时选择的国家区号，与 LocalUser 保存的是同一份
     */
    public MobileArea getMobileArea() {
        return LocalUser.getLocalUser().getMobileArea();
    }

    public void setFirebaseToken(String token) {
        setString(KEY_FIREBASE_TOKEN, token);
    }

    public String getFirebaseToken() {
        return getString(KEY_FIREBASE_TOKEN);
    }
}
