// Stand-in for the Google Mobile Ads SDK's AdLoader: loadAd answers on the main looper with a
// UnifiedNativeAd for the unit id, or onAdFailedToLoad(3) for one starting with "nofill".
// When the ad is set on a UnifiedNativeAdView, this loader's AdListener becomes the target of
// InterstitialAd.click().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final String unitId = builder.adUnitId;
        final AdListener adListener = builder.adListener;
        final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener = builder.nativeListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.startsWith("nofill")) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            } else if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(unitId,
                        () -> InterstitialAd.clickTarget = adListener) {
                });
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /**
         * Options are dropped here; the real builder applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
