// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Which views of a layout show which part of a Pangle ad. */
public class PangleAdViewBinder {
    final int layoutId;
    final int callToActionId;
    final int descriptionTextId;
    final int iconImageId;
    final int titleId;
    final int mediaViewId;

    private PangleAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        callToActionId = builder.callToActionId;
        descriptionTextId = builder.descriptionTextId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        mediaViewId = builder.mediaViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int callToActionId;
        private int descriptionTextId;
        private int iconImageId;
        private int titleId;
        private int mediaViewId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder decriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(this);
        }
    }
}
