// Stand-in for the Hippo support-chat SDK's com.hippo.CaptureUserData (an outside chat service that can't be had here): the user the chat
// is opened for.
package com.hippo;

public final class CaptureUserData {
    final String userUniqueKey;
    final String fullName;
    final String email;
    final String phoneNumber;

    private CaptureUserData(Builder builder) {
        userUniqueKey = builder.userUniqueKey;
        fullName = builder.fullName;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
    }

    public static final class Builder {
        private String userUniqueKey;
        private String fullName;
        private String email;
        private String phoneNumber;

        public Builder userUniqueKey(String userUniqueKey) {
            this.userUniqueKey = userUniqueKey;
            return this;
        }

        public Builder fullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public CaptureUserData build() {
            return new CaptureUserData(this);
        }
    }
}
