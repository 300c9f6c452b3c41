// Stand-in for the MoPub SDK's StaticNativeAd: texts are built from the unit id; the images are
// served by the ad-server stand-in (null URLs when none runs).
package com.mopub.nativeads;

import stubserver.AdServer;

public class StaticNativeAd extends BaseNativeAd {
    private final String unitId;
    private final String baseUrl;

    StaticNativeAd(String unitId) {
        this.unitId = unitId;
        this.baseUrl = AdServer.baseUrl();
    }

    public String getTitle() {
        return "Title for " + unitId;
    }

    public String getText() {
        return "Text for " + unitId;
    }

    public String getCallToAction() {
        return "Action for " + unitId;
    }

    public String getIconImageUrl() {
        return baseUrl == null ? null : baseUrl + "/img/mopub-icon.png";
    }

    public String getMainImageUrl() {
        return baseUrl == null ? null : baseUrl + "/img/mopub-main.png";
    }
}
