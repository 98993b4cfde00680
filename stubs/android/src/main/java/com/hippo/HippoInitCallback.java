// Stand-in for the Hippo support-chat SDK's com.hippo.HippoInitCallback (an outside chat service that can't be had here).
package com.hippo;

public interface HippoInitCallback {
    void onPutUserResponse();

    void onErrorResponse();

    void hasData();
}
