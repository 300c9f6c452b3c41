// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: keeps the ViewBinder for loaded ads.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    final ViewBinder viewBinder;

    /**
     * Only keeps the binder; the MoPub SDK's renderer also builds and fills ad views.
     */
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
