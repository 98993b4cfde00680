// Stand-in for the Hippo support-chat SDK's com.hippo.AdditionalInfo (an outside chat service that can't be had here): display switches,
// kept as given.
package com.hippo;

public final class AdditionalInfo {
    private final boolean[] flags;

    private AdditionalInfo(boolean[] flags) {
        this.flags = flags;
    }

    public static final class Builder {
        private final boolean[] flags = new boolean[6];

        public Builder prePaymentMethodFetched(boolean value) {
            flags[0] = value;
            return this;
        }

        public Builder hasChannelPager(boolean value) {
            flags[1] = value;
            return this;
        }

        public Builder hasCreateNewChat(boolean value) {
            flags[2] = value;
            return this;
        }

        public Builder replyOnFeedback(boolean value) {
            flags[3] = value;
            return this;
        }

        public Builder showAgentImage(boolean value) {
            flags[4] = value;
            return this;
        }

        public Builder isAnnouncementCount(boolean value) {
            flags[5] = value;
            return this;
        }

        public AdditionalInfo build() {
            return new AdditionalInfo(flags.clone());
        }
    }
}
