package com.valretix;

/**
 * Settings of the ad aggregation layer (ValreTixAdSDK): the app key and the callback that hears
 * how its start went. Built with {@link Builder}.
 */
public class MGAdConfig {
    private final String appKey;
    private final ValreTixAdSDK.InitCallback initCallback;

    private MGAdConfig(Builder builder) {
        appKey = builder.appKey;
        initCallback = builder.initCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public ValreTixAdSDK.InitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private String appKey;
        private ValreTixAdSDK.InitCallback initCallback;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setInitCallback(ValreTixAdSDK.InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        /**
         * The app key is required.
         */
        public Builder check() {
            if (appKey == null || appKey.trim().isEmpty()) {
                throw new IllegalArgumentException("MGAdConfig: appKey is empty");
            }
            return this;
        }

        public MGAdConfig build() {
            return new MGAdConfig(this);
        }
    }
}
