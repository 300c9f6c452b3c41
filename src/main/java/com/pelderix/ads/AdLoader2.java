package com.pelderix.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.AdtAds;

import java.util.List;

/**
 * The waterfall of one placement: requestAds lists its ads in weight order, and loadAds tries them
 * one at a time until one loads. The subclass hears "start loading this ad" (onAdRequest), "this
 * ad loaded" (onAdResponse), "this ad was clicked" (onAdClick) and, when none is left, report.
 * Ads call back from any thread; the loader goes on on the main thread.
 */
public abstract class AdLoader2 {
    // How long one ad may take to load before the next one is tried.
    static final long LOAD_TIMEOUT = 30000;
    protected Context context;
    protected PlacementInfo placementInfo;
    protected List ads;
    protected AdBase candidate;
    protected AdBase loadedAd;
    protected AdConfig2 config;
    private int next;
    private AdBase loading;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (loading != null) {
                Logger2.debug("load timeout: " + loading.getAdName());
                loading.cancelled.set(true);
                tryNext("2001");
            }
        }
    };

    protected void initialize(Context context, AdConfig2 config, int type) {
        this.context = context;
        this.config = config;
        this.placementInfo = new PlacementInfo();
        this.placementInfo.setPlacementId(config.getPlacementId());
    }

    protected abstract List<? extends AdBase> requestAds(Context context, AdConfig2 config);

    protected abstract void onAdResponse(AdBase ad);

    protected abstract void onAdRequest(AdBase ad);

    protected abstract void onAdClick(AdBase ad);

    protected abstract void report(String error);

    public abstract void destroy();

    protected void loadAds() {
        handler.removeCallbacks(timeout);
        if (loading != null) {
            loading.cancelled.set(true);
            loading = null;
        }
        loadedAd = null;
        candidate = null;
        ads = requestAds(context, config);
        if (ads == null || ads.isEmpty()) {
            report("2002");
            return;
        }
        for (Object ad : ads) {
            if ("0".equals(((AdBase) ad).getAdName())) {
                candidate = (AdBase) ad;
            }
        }
        next = 0;
        tryNext("2002");
    }

    private void tryNext(String lastError) {
        handler.removeCallbacks(timeout);
        if (next >= ads.size()) {
            loading = null;
            report(lastError);
            return;
        }
        loading = (AdBase) ads.get(next++);
        handler.postDelayed(timeout, LOAD_TIMEOUT);
        onAdRequest(loading);
    }

    /**
     * Ready reaches the subclass on a later turn of the main looper, even when an ad reports it
     * from inside its own load, so the app can show the ad from its ready callback.
     */
    public void notifyLoaded(final AdBase ad) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ad != loading || ad.cancelled.get()) {
                    return;
                }
                handler.removeCallbacks(timeout);
                loading = null;
                loadedAd = ad;
                onAdResponse(ad);
            }
        });
    }

    /**
     * A failure of the ad being loaded moves on to the next one; a failure of the loaded ad (when
     * it is shown) goes to the app.
     */
    public void notifyFailed(final AdBase ad, final String error) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("ad " + ad.getAdName() + " failed: " + error);
                if (ad == loading) {
                    tryNext(error);
                } else if (ad == loadedAd) {
                    report(error);
                }
            }
        });
    }

    public void onAdClicked(final AdBase ad) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onAdClick(ad);
            }
        });
    }
}
