/*
 * Routes rewarded video for every placement through one Waterfall each, kept in a map by placement
 * id. load creates or reuses the placement's Waterfall and starts it. The network ads then call
 * the report methods from any thread, and dispatch posts each call to the main thread. There, find
 * picks the Waterfall, and adOf picks that Waterfall's own ad of the network before the event goes
 * in. show remembers the played ad in playing, which reportFinish needs to resolve its placement,
 * so finish reports reach the app only after a show.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;
import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewarded video for all placements: each placement's ads of buildVideoAds are tried in order on
 * its own AdLoader2 waterfall, with its load timeout. The ads report with their network's own id,
 * and Unity and Vungle keep one listener for the SDK, so the ad passed may be another placement's:
 * the app's placement is the one whose unit of that network has that id (for the SDK's own
 * campaign, the placement's own id). The app hears on the main thread.
 */
public class VideoAdManager implements IVideoEvent {
    private static final VideoAdManager instance = new VideoAdManager();
    /**
     * Event kinds for dispatch; anything other than READY and FAIL is taken as a click.
     */
    private static final int READY = 0;
    private static final int FAIL = 1;
    private static final int CLICK = 2;
    /**
     * Package-visible so VideoAdLoader can read it for its finish reports; null silences every
     * callback.
     */
    VideoAdListener listener;
    private final Map<String, Waterfall> waterfalls = new HashMap<>();
    /**
     * The ad last passed to show; destroy clears it, and after that reportFinish finds no
     * placement.
     */
    private AdBase2 playing;

    public static VideoAdManager getInstance() {
        return instance;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(Activity activity, String placementId) {
        AdConfig2 config = AdConfigHelper.getPById(placementId);
        if (config == null) {
            // No placement config exists under that id, so nothing loads and the app hears 2002.
            fail("2002");
            return;
        }
        // A placement keeps its Waterfall across loads, so a reload restarts the same object that
        // find already knows.
        Waterfall waterfall = waterfalls.get(placementId);
        if (waterfall == null) {
            waterfall = new Waterfall();
            waterfalls.put(placementId, waterfall);
        }
        waterfall.load(activity, config);
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            // Covers an unknown placement, no loaded ad, an ad already shown and a network that
            // reports it cannot play.
            fail("2007");
            return;
        }
        Waterfall waterfall = waterfalls.get(placementId);
        // Marked before showing so isReady turns false at once; only the next load clears it.
        waterfall.shown = true;
        playing = (AdBase2) waterfall.loadedAd;
        playing.showAd(activity);
    }

    @Override
    public boolean isReady(String placementId) {
        Waterfall waterfall = waterfalls.get(placementId);
        // The null and shown checks come first, so the cast and the network call only run on a
        // loaded, unshown ad.
        return waterfall != null && !waterfall.shown && waterfall.loadedAd != null
                && ((AdBase2) waterfall.loadedAd).isReady(placementId);
    }

    @Override
    public void destroy(Context context) {
        // Each Waterfall frees its own ads; clearing the map then makes every later event
        // unroutable until load runs again.
        for (Waterfall waterfall : waterfalls.values()) {
            waterfall.destroy();
        }
        waterfalls.clear();
        playing = null;
    }

    public void reportReady(Context context, AdBase2 ad, String id) {
        dispatch(ad, id, READY, null);
    }

    public void reportFail(Context context, AdBase2 ad, String error, String id) {
        dispatch(ad, id, FAIL, error);
    }

    /**
     * A null ad is the SDK's own campaign, with the placement's id.
     */
    public void reportClick(Context context, AdBase2 ad, String id) {
        dispatch(ad, id, CLICK, null);
    }

    public void reportFinish(Context context, final String id, final boolean completed) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the playing ad's network, so a finish that arrives with nothing shown, or
                // after destroy, is dropped.
                Waterfall waterfall = playing == null ? null : find(playing, playing.getAdName(), id);
                if (waterfall != null && listener != null) {
                    listener.onAdFinish(waterfall.config.getPlacementId(), completed);
                }
            }
        });
    }

    private void dispatch(final AdBase2 ad, final String id, final int event, final String error) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null ad means the SDK's own campaign, code "0", which serves matches against
                // the placement id itself.
                String network = ad == null ? "0" : ad.getAdName();
                Waterfall waterfall = find(ad, network, id);
                // The ad that reported may belong to another placement; the event goes to this
                // Waterfall's own ad of that network, and is dropped if there is none.
                AdBase2 own = waterfall == null ? null : waterfall.adOf(network);
                if (own == null) {
                    return;
                }
                if (event == READY) {
                    waterfall.notifyLoaded(own);
                } else if (event == FAIL) {
                    waterfall.notifyFailed(own, error);
                } else {
                    waterfall.onAdClicked(own);
                }
            }
        });
    }

    /**
     * The placement whose unit of the network has the id; of several, the one that holds the ad.
     */
    private Waterfall find(AdBase2 ad, String network, String id) {
        Waterfall found = null;
        for (Waterfall waterfall : waterfalls.values()) {
            if (waterfall.serves(network, id) && (found == null || waterfall.adOf(network) == ad)) {
                found = waterfall;
            }
        }
        return found;
    }

    private void fail(String error) {
        if (listener != null) {
            listener.onADFail(error);
        }
    }

    /**
     * The waterfall of one placement.
     */
    private class Waterfall extends AdLoader2 {
        boolean shown;

        void load(Activity activity, AdConfig2 config) {
            // Reset before loading so a shown placement can be shown again once a new ad is ready.
            shown = false;
            initialize(activity, config, 2);
            loadAds();
        }

        boolean serves(String network, String id) {
            // Events for the SDK's own campaign carry the placement id, not a unit id.
            if ("0".equals(network)) {
                return config.getPlacementId().equals(id);
            }
            // Other networks match on the unit id this placement configures for that network;
            // TextUtils.equals also counts two nulls as equal.
            AdUnit unit = config.getAdUnits().get(network);
            return unit != null && TextUtils.equals(unit.getAdUnitId(), id);
        }

        AdBase2 adOf(String network) {
            // Returns the first ad of the network; ads is null before the first request, which
            // gives null.
            if (ads != null) {
                for (Object ad : ads) {
                    if (((AdBase2) ad).getAdName().equals(network)) {
                        return (AdBase2) ad;
                    }
                }
            }
            return null;
        }

        @Override
        protected List<AdBase2> requestAds(Context context, AdConfig2 config) {
            return AdListFactory.getInstance().buildVideoAds(context, config.getPlacementId(), VideoAdManager.this);
        }

        /**
         * The cast needs the waterfall's context to be an Activity; load passes an Activity to
         * initialize.
         */
        @Override
        protected void onAdRequest(AdBase ad) {
            ((AdBase2) ad).loadAd((Activity) context);
        }

        @Override
        protected void onAdResponse(AdBase ad) {
            if (listener != null) {
                listener.onADReady(config.getPlacementId());
            }
        }

        @Override
        protected void onAdClick(AdBase ad) {
            if (listener != null) {
                listener.onADClick(config.getPlacementId());
            }
        }

        /**
         * Waterfall failures reach the app as onADFail, with no placement id attached.
         */
        @Override
        protected void report(String error) {
            fail(error);
        }

        /**
         * Only the ads are destroyed here; the manager drops the Waterfall from its map
         * afterwards.
         */
        @Override
        public void destroy() {
            if (ads != null) {
                for (Object ad : ads) {
                    ((AdBase2) ad).destroy(context);
                }
            }
        }
    }
}
