// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (Firebase needs Play services
// and a configured project, neither of which runs under Robolectric). It keeps the topics the app
// subscribes to; the subscription completes at once.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {
    private static FirebaseMessaging sInstance;
    private final Set<String> mTopics = new CopyOnWriteArraySet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        mTopics.add(topic);
        Log.d("FirebaseStandIn", "subscribed to " + mTopics);
        return Tasks.forResult(null);
    }
}
