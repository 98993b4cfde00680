// Stand-in for the Hippo support-chat SDK's com.hippo.UnreadCount (an outside chat service that can't be had here).
package com.hippo;

public interface UnreadCount {
    void count(int count);

    void unreadCountFor(int channelId);

    void unreadAnnouncementsCount(int count);
}
