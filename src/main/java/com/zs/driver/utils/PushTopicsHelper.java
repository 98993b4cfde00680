/*
 * Subscribes this device to the Firebase Cloud Messaging topic named by Constant.APP_TYPE. The
 * call is asynchronous, and its result is not observed.
 */
package com.zs.driver.utils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 推送主题：司机端订阅 Constant.APP_TYPE（"Driver"）主题
 */
public class PushTopicsHelper {

    public static void subscribeTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic(Constant.APP_TYPE);
    }
}
