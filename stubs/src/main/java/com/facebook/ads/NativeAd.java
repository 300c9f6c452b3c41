// Stand-in for the Facebook Audience Network SDK's NativeAd. loadAd answers on the main looper
// (onAdLoaded, or onError for a placement id starting with "nofill"); texts are built from the
// placement id, the icon points at the ad-server stand-in (null when none runs).
// registerViewForInteraction makes the clickable views call onAdClicked and makes this ad the
// target of InterstitialAd.click().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stubserver.AdServer;

public class NativeAd implements Ad {
    private final String placementId;
    private final List<View> registered = new ArrayList<>();
    private AdListener listener;
    private boolean loaded;
    private Runnable click;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = placementId != null && !placementId.startsWith("nofill");
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Title for " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Body for " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Action for " + placementId : null;
    }

    public Image getAdIcon() {
        String base = AdServer.baseUrl();
        return loaded && base != null ? new Image(base + "/img/facebook-icon.png") : null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        click = () -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        };
        for (View v : clickableViews) {
            v.setOnClickListener(clicked -> click.run());
            registered.add(v);
        }
        InterstitialAd.clickTarget = click;
        // The impression is logged on the next main-looper turn whether or not the view is ever on
        // screen, while the real SDK waits for the view to become visible.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
        if (click != null && InterstitialAd.clickTarget == click) {
            InterstitialAd.clickTarget = null;
        }
        click = null;
    }

    public void destroy() {
        unregisterView();
        listener = null;
        loaded = false;
    }

    public static class Image {
        private final String url;

        private Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
