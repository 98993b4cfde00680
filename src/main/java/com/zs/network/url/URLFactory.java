/*
 * Chooses the runtime server entry from the runtime_url.json asset, parsed into RunURL objects
 * keyed by name, and keeps it in static state. init must run first to set the context and default
 * name that lookups use. Getters fetch the entry lazily and fall back to fixed addresses when no
 * entry matches. Setting an entry through init or switchURL also resets the API and upload
 * managers.
 */
package com.zs.network.url;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.JsonUtil;
import com.zs.network.APIManager;
import com.zs.network.UploadManager;
import com.zs.network.utils.IOUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 读取 runtime_url.json 文件，将需要的内容解析
 */
public class URLFactory {

    private static final String URL_JSON_FILE = "runtime_url.json";

    private static String defaultURLName;

    private static Context sContext;

    private static RunURL sCurrentURL;

    //初始化
    public static void init(Context context, String name) {
        defaultURLName = name;
        sContext = context;
        initIfNeeded(context);
    }

    /**
     * Resets happen only when an entry exists, either found by the default name or already set. A
     * second init with another name keeps the current entry and only resets the managers.
     */
    private static void initIfNeeded(Context context) {
        if (sCurrentURL == null) {
            Map<String, RunURL> allURLMap = getRuntimeURLMap(context);
            sCurrentURL = allURLMap.get(defaultURLName);
            //some init work.
            if (sCurrentURL != null) {
                //reset standard Net system
                APIManager.getInstance().reset();
                UploadManager.getInstance().reset();
            }
        } else {
            //reset standard Net system
            APIManager.getInstance().reset();
            UploadManager.getInstance().reset();
        }
    }


    public static Map<String, RunURL> getRuntimeURLMap(Context context) {
        Map<String, RunURL> allURLMap = new HashMap<>();
        List<RunURL> allURLList = getAllRuntimeURL(context);
        for (RunURL item : allURLList) {
            // A duplicate name overwrites the earlier entry, so the last one in the file wins.
            allURLMap.put(item.getName(), item);
        }
        return allURLMap;
    }

    /**
     * 从assets文件夹中读取运行时需要的网络地址
     */
    public static List<RunURL> getAllRuntimeURL(Context context) {
        String urlJsonStr = IOUtil.getAssetsContent(context, URL_JSON_FILE);

        Type type = new TypeToken<List<RunURL>>() {
        }.getType();
        return JsonUtil.fromJson(urlJsonStr, type);
    }

    //切换运行时URL工程
    public static void switchURL(Context context, RunURL url) {
        // Passing null clears the entry, so initIfNeeded looks up the default name again.
        sCurrentURL = url;
        initIfNeeded(context);
    }


    //以下一系列方法，均获取的是当前的运行时url
    public static String getBaseUrl() {
        // While no entry matches, each getter call rereads and parses the asset file.
        getCurrentRunUrl();
        if (sCurrentURL == null) {
            return "https://gateway.example/gateway-app/";
        }
        return sCurrentURL.getBaseURL();
    }

    public static String getH5Url() {
        getCurrentRunUrl();
        if (sCurrentURL == null) {
            return "https://h5.example/";
        }
        return sCurrentURL.getH5_URL();
    }

    private static void getCurrentRunUrl() {
        if (sCurrentURL == null) {
            Map<String, RunURL> allURLMap = getRuntimeURLMap(sContext);
            sCurrentURL = allURLMap.get(defaultURLName);
        }
    }

    public static String getName() {
        // Reports the default name even when no entry with that name was found.
        return sCurrentURL != null ? sCurrentURL.getName() : defaultURLName;
    }
}
