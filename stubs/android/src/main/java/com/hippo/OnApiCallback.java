// Stand-in for the Hippo support-chat SDK's com.hippo.OnApiCallback (an outside chat service that can't be had here).
package com.hippo;

public interface OnApiCallback {
    void onSucess();

    void onFailure(String errorMessage);

    void onProcessing();
}
