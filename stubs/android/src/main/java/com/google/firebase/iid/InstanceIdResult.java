// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult (Firebase needs Play services and a
// configured project, neither of which runs under Robolectric).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
