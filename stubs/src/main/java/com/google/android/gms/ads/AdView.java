// Stand-in for the Google Mobile Ads SDK's AdView: a plain FrameLayout. loadAd answers on the
// main looper: onAdLoaded for a unit id, onAdFailedToLoad(3) for one starting with "nofill".
// A loaded banner becomes the target of InterstitialAd.click().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is drawn into the view and the size goes unused, while the real view renders the
     * banner.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            if (adUnitId == null || adUnitId.startsWith("nofill")) {
                l.onAdFailedToLoad(3);
            } else {
                InterstitialAd.clickTarget = l;
                l.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (InterstitialAd.clickTarget == listener) {
            InterstitialAd.clickTarget = null;
        }
    }
}
