// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Pangle ads mediated through MoPub. */
public class PangleAdNative {

    /** A MoPub ad served by Pangle. */
    public static class PangleNativeAd extends BaseNativeAd {
        private final String title;
        private final String description;
        private final String callToAction;

        public PangleNativeAd(String title, String description, String callToAction) {
            this.title = title;
            this.description = description;
            this.callToAction = callToAction;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getText() {
            return description;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }
    }
}
