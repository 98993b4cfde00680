package com.zs.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.zs.bean.gsontypeadapter.DoubleTypeAdapter;
import com.zs.bean.gsontypeadapter.IntTypeAdapter;
import com.zs.bean.gsontypeadapter.LongTypeAdapter;

import java.lang.reflect.Type;

/**
 * The app's one Gson, with the number adapters of gsontypeadapter registered. Retrofit uses the
 * same instance (APIManager).
 */
public class JsonUtil {

    private static final Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntTypeAdapter())
            .registerTypeAdapter(int.class, new IntTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            // untyped numbers (Object payloads) keep whole values whole, so BaseBean.getModel can
            // convert them to long/int fields, which the adapters read strictly
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    public static Gson getGson() {
        return sGson;
    }

    public static String toJson(Object o) {
        return sGson.toJson(o);
    }

    /**
     * Null for a null or empty string.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return sGson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return sGson.fromJson(json, type);
    }
}
