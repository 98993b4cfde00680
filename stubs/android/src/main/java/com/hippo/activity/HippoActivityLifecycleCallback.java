// Stand-in for the Hippo support-chat SDK's com.hippo.activity.HippoActivityLifecycleCallback (an outside
// chat service that can't be had here). The SDK watches the app's activities to know when its chat is in
// front; the stand-in has no chat screen, so it only notes that it was registered.
package com.hippo.activity;

import android.app.Application;
import android.util.Log;

public final class HippoActivityLifecycleCallback {
    private HippoActivityLifecycleCallback() {
    }

    public static void register(Application application) {
        Log.d("HippoStandIn", "registered for " + application.getPackageName());
    }
}
