// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (Firebase needs Play services and a
// configured project, neither of which runs under Robolectric). The stand-in is the push service: it
// makes this install's id and push token once per process and hands them out as a completed Task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId sInstance;
    private final String mId;
    private final String mToken;

    private FirebaseInstanceId() {
        mId = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        mToken = mId + ":APA91b" + UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return mId;
            }

            @Override
            public String getToken() {
                return mToken;
            }
        });
    }
}
