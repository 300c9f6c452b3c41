// Stand-in for the MoPub SDK's MoPubNative. makeRequest answers on the main looper: onNativeLoad
// with a NativeAd holding a StaticNativeAd, or onNativeFail for a unit id starting with "nofill".
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    /**
     * The context is ignored here, while the MoPub SDK needs it to make its requests.
     */
    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        final ViewBinder binder = renderer == null ? null : renderer.viewBinder;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.startsWith("nofill")) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            } else {
                listener.onNativeLoad(new NativeAd(new StaticNativeAd(adUnitId), binder));
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
