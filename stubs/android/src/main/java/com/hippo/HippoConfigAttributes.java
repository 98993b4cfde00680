// Stand-in for the Hippo support-chat SDK's com.hippo.HippoConfigAttributes (an outside chat service that can't be had here): the settings
// the chat is started with, kept as given.
package com.hippo;

public final class HippoConfigAttributes {
    final String appKey;
    final String appType;
    final CaptureUserData captureUserData;
    final String deviceToken;
    final String environment;

    private HippoConfigAttributes(Builder builder) {
        appKey = builder.appKey;
        appType = builder.appType;
        captureUserData = builder.captureUserData;
        deviceToken = builder.deviceToken;
        environment = builder.environment;
    }

    public static final class Builder {
        private String appKey;
        private String appType;
        private CaptureUserData captureUserData;
        private boolean shareAllFileTypes;
        private String provider;
        private String deviceToken;
        private String environment;
        private AdditionalInfo additionalInfo;
        private String userIdentificationSecret;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setCaptureUserData(CaptureUserData captureUserData) {
            this.captureUserData = captureUserData;
            return this;
        }

        public Builder isShareAllFileTypes(boolean shareAllFileTypes) {
            this.shareAllFileTypes = shareAllFileTypes;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public Builder setAdditionalInfo(AdditionalInfo additionalInfo) {
            this.additionalInfo = additionalInfo;
            return this;
        }

        public Builder setUserIdentificationSecret(String userIdentificationSecret) {
            this.userIdentificationSecret = userIdentificationSecret;
            return this;
        }

        public HippoConfigAttributes build() {
            return new HippoConfigAttributes(this);
        }
    }
}
