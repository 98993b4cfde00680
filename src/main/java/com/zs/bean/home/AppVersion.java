/*
 * The fields have getters but no setters, so their values are set only when the object is built
 * from a reply. Besides the version and the force flag, it carries a download URL and description
 * text.
 */
package com.zs.bean.home;

/**
 * get_update_strategy 的结果：最新版本及是否强制更新。
 */
public class AppVersion {

    private String versionName;
    private int versionCode;
    private boolean forceUpdate;
    private String downloadUrl;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
