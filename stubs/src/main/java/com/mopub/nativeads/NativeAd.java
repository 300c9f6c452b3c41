// Stand-in for the MoPub SDK's NativeAd. prepare(view) makes the view's call-to-action child (the
// ViewBinder's id) call onClick, reports onImpression on the main looper, and makes this ad the
// target of com.mopub.mobileads.MoPubInterstitial.click().
package com.mopub.nativeads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd {
    // Read by MoPubInterstitial.click() (other package) by reflection.
    private static Runnable clickTarget;
    private static long clickTargetTime;

    private final StaticNativeAd ad;
    private final ViewBinder viewBinder;
    private MoPubNativeEventListener listener;
    private Runnable click;

    NativeAd(StaticNativeAd ad, ViewBinder viewBinder) {
        this.ad = ad;
        this.viewBinder = viewBinder;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public BaseNativeAd getBaseNativeAd() {
        return ad;
    }

    public void prepare(final View view) {
        View cta = viewBinder == null ? null : view.findViewById(viewBinder.callToActionId);
        final View clickView = cta != null ? cta : view;
        click = () -> {
            if (listener != null) {
                listener.onClick(clickView);
            }
        };
        if (cta != null) {
            cta.setOnClickListener(v -> click.run());
        }
        clickTarget = click;
        clickTargetTime = System.nanoTime();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onImpression(view);
            }
        });
    }

    /**
     * Empty here, so nothing is drawn into the view; the MoPub SDK fills the layout's texts and
     * images through the registered renderer.
     */
    public void renderAdView(View view) {
    }

    public void destroy() {
        if (click != null && clickTarget == click) {
            clickTarget = null;
        }
        listener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
