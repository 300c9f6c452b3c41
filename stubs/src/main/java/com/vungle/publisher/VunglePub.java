// Stand-in for the Vungle SDK's VunglePub. init answers onSuccess on the main looper (onFailure
// for a null app id). loadAd(id) later reports onAdAvailabilityUpdate(id, true), or false for an
// id starting with "nofill" or before init. playAd posts onAdStart(id), then in a second main
// looper task onAdEnd(id, true, clicked).
// Test hook: VunglePub.click() called between onAdStart and onAdEnd of the playing ad makes that
// onAdEnd report wasCallToActionClicked = true; with no ad playing it does nothing.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final List<VungleAdEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> playable = new HashSet<>();
    private boolean initialized;
    private String playing;
    private boolean clicked;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public static void click() {
        synchronized (instance) {
            if (instance.playing != null) {
                instance.clicked = true;
            }
        }
    }

    /**
     * The context and placement list are ignored, so loadAd takes any id; the Vungle SDK only
     * loads placements named at init.
     */
    public void init(Context context, final String appId, String[] placementIds, final VungleInitListener listener) {
        post(() -> {
            if (appId == null) {
                listener.onFailure(new IllegalArgumentException("No app id"));
                return;
            }
            synchronized (this) {
                initialized = true;
            }
            listener.onSuccess();
        });
    }

    public void loadAd(final String placementId) {
        post(() -> {
            boolean fill;
            synchronized (this) {
                fill = initialized && placementId != null && !placementId.startsWith("nofill");
                if (fill) {
                    playable.add(placementId);
                }
            }
            for (VungleAdEventListener l : listeners) {
                l.onAdAvailabilityUpdate(placementId, fill);
            }
        });
    }

    public synchronized boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    /**
     * The config is ignored and onAdEnd always reports a successful view; the Vungle SDK applies
     * the config and reports whether the ad was watched.
     */
    public void playAd(final String placementId, AdConfig config) {
        final boolean canPlay;
        synchronized (this) {
            canPlay = playing == null && playable.remove(placementId);
        }
        post(() -> {
            if (!canPlay) {
                for (VungleAdEventListener l : listeners) {
                    l.onUnableToPlayAd(placementId, "Ad not available");
                }
                return;
            }
            synchronized (this) {
                playing = placementId;
                clicked = false;
            }
            for (VungleAdEventListener l : listeners) {
                l.onAdStart(placementId);
            }
            post(() -> {
                boolean wasClicked;
                synchronized (this) {
                    wasClicked = clicked;
                    playing = null;
                    clicked = false;
                }
                for (VungleAdEventListener l : listeners) {
                    l.onAdEnd(placementId, true, wasClicked);
                }
            });
        });
    }

    public void addEventListeners(VungleAdEventListener... eventListeners) {
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void removeEventListeners(VungleAdEventListener... eventListeners) {
        listeners.removeAll(Arrays.asList(eventListeners));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
