// Stand-in for the Hippo support-chat SDK's com.hippo.HippoConfig (an outside chat service that can't be
// had here). It keeps the user the app registers and answers through the app's callbacks as the service
// would; "showing conversations" is a log line, as there is no chat service behind it. Nothing is unread.
package com.hippo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HippoConfig {
    private static final String TAG = "HippoStandIn";
    private static HippoConfig sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HippoConfigAttributes mAttributes;
    private OnApiCallback mApiListener;
    private UnreadCount mUnreadCount;

    public static synchronized HippoConfig getInstance() {
        if (sInstance == null) {
            sInstance = new HippoConfig();
        }
        return sInstance;
    }

    /**
     * Registers the user; the callback hears back on the main thread (error when no user is given).
     */
    public static HippoConfig initHippoConfig(Activity activity, HippoConfigAttributes attributes, HippoInitCallback callback) {
        HippoConfig config = getInstance();
        boolean hasUser = attributes != null && attributes.captureUserData != null;
        config.mAttributes = hasUser ? attributes : null;
        Log.d(TAG, "init " + (hasUser ? attributes.captureUserData.userUniqueKey : "without user"));
        config.mHandler.post(() -> {
            if (hasUser) {
                callback.onPutUserResponse();
            } else {
                callback.onErrorResponse();
            }
        });
        return config;
    }

    public void setApiListener(OnApiCallback listener) {
        mApiListener = listener;
    }

    public void showConversations(Activity activity, String title) {
        final HippoConfigAttributes attributes = mAttributes;
        final OnApiCallback listener = mApiListener;
        Log.d(TAG, "conversations \"" + title + "\" for "
                + (attributes == null ? "nobody (not initialised)" : attributes.captureUserData.fullName));
        if (listener == null) {
            return;
        }
        listener.onProcessing();
        mHandler.post(() -> {
            if (attributes == null) {
                listener.onFailure("Hippo is not initialised");
            } else {
                listener.onSucess();
            }
        });
    }

    public void setCallbackListener(UnreadCount unreadCount) {
        mUnreadCount = unreadCount;
    }

    public void getUnreadCount() {
        final UnreadCount listener = mUnreadCount;
        if (listener != null) {
            mHandler.post(() -> listener.count(0));
        }
    }

    public static void clearHippoData(Activity activity, HippoLoggedOut loggedOut) {
        getInstance().mAttributes = null;
        Log.d(TAG, "cleared");
        if (loggedOut != null) {
            loggedOut.loggedOut();
        }
    }
}
