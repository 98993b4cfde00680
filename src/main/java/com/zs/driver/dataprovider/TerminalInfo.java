/*
 * Holds the platform name, OS release, device model and app version name, each read once when an
 * instance is built; toString joins all four for logging.
 */
package com.zs.driver.dataprovider;

import android.os.Build;

import com.zs.driver.BuildConfig;

/**
 * 终端信息：随每个请求信封发送的设备与应用版本。
 */
public class TerminalInfo {

    private String osType = "Android";
    private String osVersion = Build.VERSION.RELEASE;
    private String deviceModel = Build.MODEL;
    private String appVersion = BuildConfig.VERSION_NAME;

    @Override
    public String toString() {
        return "TerminalInfo{" +
                "osType='" + osType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
