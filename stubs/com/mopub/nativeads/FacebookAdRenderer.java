// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Renders mediated Facebook ads into the FacebookViewBinder's layout. */
public class FacebookAdRenderer extends LayoutRenderer {

    /**
     * Only the layout, title, text and call-to-action ids reach the renderer; the icon, media view
     * and AdChoices ids stay unread in the binder, unlike MoPub's renderer, which fills those
     * views too.
     */
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        super(viewBinder.layoutId, viewBinder.titleId, viewBinder.textId, viewBinder.callToActionId);
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return ad instanceof FacebookNative.FacebookNativeAd;
    }

    /** Which views of a layout show which part of a Facebook ad. */
    public static class FacebookViewBinder {
        final int layoutId;
        final int adIconViewId;
        final int titleId;
        final int textId;
        final int mediaViewId;
        final int adChoicesRelativeLayoutId;
        final int callToActionId;

        private FacebookViewBinder(Builder builder) {
            layoutId = builder.layoutId;
            adIconViewId = builder.adIconViewId;
            titleId = builder.titleId;
            textId = builder.textId;
            mediaViewId = builder.mediaViewId;
            adChoicesRelativeLayoutId = builder.adChoicesRelativeLayoutId;
            callToActionId = builder.callToActionId;
        }

        public static class Builder {
            private final int layoutId;
            private int adIconViewId;
            private int titleId;
            private int textId;
            private int mediaViewId;
            private int adChoicesRelativeLayoutId;
            private int callToActionId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder adIconViewId(int id) {
                adIconViewId = id;
                return this;
            }

            public Builder titleId(int id) {
                titleId = id;
                return this;
            }

            public Builder textId(int id) {
                textId = id;
                return this;
            }

            public Builder mediaViewId(int id) {
                mediaViewId = id;
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                adChoicesRelativeLayoutId = id;
                return this;
            }

            public Builder callToActionId(int id) {
                callToActionId = id;
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(this);
            }
        }
    }
}
