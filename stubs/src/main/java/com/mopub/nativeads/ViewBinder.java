// Stand-in for the MoPub SDK's ViewBinder: the view ids of a native ad layout.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;
    final int privacyInformationIconImageId;
    final int callToActionId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        callToActionId = builder.callToActionId;
    }

    /**
     * Takes only three ids; the MoPub SDK's builder also takes title, text, icon and main image
     * ids.
     */
    public static class Builder {
        private final int layoutId;
        private int privacyInformationIconImageId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
