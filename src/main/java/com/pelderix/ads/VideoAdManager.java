package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewarded video for all placements: per placement it tries the ads of buildVideoAds in order
 * until one is ready. The ads report with their network's own ids, so the app's placement is
 * found through the ad (for a finish, the ad being shown). The app hears on the main thread.
 */
public class VideoAdManager implements IVideoEvent {
    private static final VideoAdManager instance = new VideoAdManager();
    VideoAdListener listener;
    private final Map<String, List<AdBase2>> lists = new HashMap<>();
    private final Map<String, Activity> activities = new HashMap<>();
    private final Map<AdBase2, String> placements = new HashMap<>();
    private final Map<String, AdBase2> loading = new HashMap<>();
    private final Map<String, AdBase2> ready = new HashMap<>();
    private AdBase2 shown;

    public static VideoAdManager getInstance() {
        return instance;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(Activity activity, String placementId) {
        List<AdBase2> ads = AdListFactory.getInstance().buildVideoAds(activity, placementId, this);
        if (ads == null || ads.isEmpty()) {
            fail("2002");
            return;
        }
        lists.put(placementId, ads);
        activities.put(placementId, activity);
        ready.remove(placementId);
        for (AdBase2 ad : ads) {
            placements.put(ad, placementId);
        }
        tryAd(placementId, ads.get(0));
    }

    private void tryAd(String placementId, AdBase2 ad) {
        loading.put(placementId, ad);
        ad.loadAd(activities.get(placementId));
    }

    @Override
    public void show(Activity activity, String placementId) {
        AdBase2 ad = ready.get(placementId);
        if (ad == null || !ad.isReady(placementId)) {
            fail("2007");
            return;
        }
        ready.remove(placementId);
        shown = ad;
        ad.showAd(activity);
    }

    @Override
    public boolean isReady(String placementId) {
        AdBase2 ad = ready.get(placementId);
        return ad != null && ad.isReady(placementId);
    }

    @Override
    public void destroy(Context context) {
        for (AdBase2 ad : placements.keySet()) {
            ad.destroy(context);
        }
        lists.clear();
        activities.clear();
        placements.clear();
        loading.clear();
        ready.clear();
        shown = null;
    }

    public void reportReady(Context context, final AdBase2 ad, String id) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placementId = placements.get(ad);
                // A second ready report of the same ad is dropped.
                if (placementId == null || loading.get(placementId) != ad) {
                    return;
                }
                loading.remove(placementId);
                ready.put(placementId, ad);
                if (listener != null) {
                    listener.onADReady(placementId);
                }
            }
        });
    }

    public void reportFail(Context context, final AdBase2 ad, final String error, String id) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placementId = placements.get(ad);
                if (placementId == null || loading.get(placementId) != ad) {
                    return;
                }
                List<AdBase2> ads = lists.get(placementId);
                int next = ads.indexOf(ad) + 1;
                if (next < ads.size()) {
                    tryAd(placementId, ads.get(next));
                } else {
                    loading.remove(placementId);
                    fail(error);
                }
            }
        });
    }

    public void reportClick(Context context, final AdBase2 ad, String id) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placementId = placements.get(ad != null ? ad : shown);
                if (placementId != null && listener != null) {
                    listener.onADClick(placementId);
                }
            }
        });
    }

    public void reportFinish(Context context, String id, final boolean completed) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placementId = placements.get(shown);
                if (placementId != null && listener != null) {
                    listener.onAdFinish(placementId, completed);
                }
            }
        });
    }

    private void fail(String error) {
        if (listener != null) {
            listener.onADFail(error);
        }
    }
}
