// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Facebook ads mediated through MoPub. */
public class FacebookNative {

    /** A MoPub ad that wraps a Facebook native ad. */
    public static class FacebookNativeAd extends BaseNativeAd {
        private final com.facebook.ads.NativeAd facebookNativeAd;

        public FacebookNativeAd(com.facebook.ads.NativeAd facebookNativeAd) {
            this.facebookNativeAd = facebookNativeAd;
        }

        public com.facebook.ads.NativeAd getFacebookNativeAd() {
            return facebookNativeAd;
        }

        @Override
        public String getTitle() {
            return facebookNativeAd.getAdvertiserName();
        }

        @Override
        public String getText() {
            return facebookNativeAd.getAdBodyText();
        }

        @Override
        public String getCallToAction() {
            return facebookNativeAd.getAdCallToAction();
        }
    }
}
