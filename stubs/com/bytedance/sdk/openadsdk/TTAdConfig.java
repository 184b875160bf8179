// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** Start-up settings: the app id. */
public class TTAdConfig {
    private final String appId;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
