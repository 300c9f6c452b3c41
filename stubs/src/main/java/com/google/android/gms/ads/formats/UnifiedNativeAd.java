// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: texts are built from the unit id; the
// icon points at the ad-server stand-in (null when none runs). Made by the AdLoader stand-in.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import stubserver.AdServer;

public abstract class UnifiedNativeAd {
    private final String unitId;
    private final Runnable onRegistered;

    // onRegistered runs when the ad is set on a UnifiedNativeAdView.
    protected UnifiedNativeAd(String unitId, Runnable onRegistered) {
        this.unitId = unitId;
        this.onRegistered = onRegistered;
    }

    public String getHeadline() {
        return "Headline for " + unitId;
    }

    public String getBody() {
        return "Body for " + unitId;
    }

    public String getCallToAction() {
        return "Action for " + unitId;
    }

    public Image getIcon() {
        String base = AdServer.baseUrl();
        return base == null ? null : new Image(Uri.parse(base + "/img/admob-icon.png"));
    }

    /**
     * Does nothing here; the real ad releases its resources.
     */
    public void destroy() {
    }

    void registered() {
        onRegistered.run();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        private final Uri uri;

        private Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
