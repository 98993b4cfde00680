// Stand-in for the Hippo support-chat SDK's com.hippo.HippoLoggedOut (an outside chat service that can't be had here).
package com.hippo;

public interface HippoLoggedOut {
    void loggedOut();
}
