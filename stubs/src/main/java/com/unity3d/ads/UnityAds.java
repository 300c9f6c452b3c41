// Stand-in for the Unity Ads SDK's UnityAds. Once initialized, isReady(id) is true for any
// placement id not starting with "nofill". After initialize and after each setListener, the
// current listener gets, on the main looper, onUnityAdsReady for every fillable placement id
// asked about so far (and, if it is an extended listener, a NOT_AVAILABLE -> NO_FILL state change
// for "nofill" ids). show plays the ad through: onUnityAdsStart, then in a second main looper task
// onUnityAdsFinish(COMPLETED).
// Test hook: UnityAds.click() calls onUnityAdsClick(last shown placement id) on the current
// listener.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    private static final Set<String> askedIds = new LinkedHashSet<>();
    private static boolean initialized;
    private static IUnityAdsListener listener;
    private static String lastShown;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener l) {
        listener = l;
        if (gameId == null || gameId.isEmpty()) {
            post(() -> {
                IUnityAdsListener current = getListener();
                if (current != null) {
                    current.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                }
            });
            return;
        }
        initialized = true;
        announce();
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setListener(IUnityAdsListener l) {
        listener = l;
        if (initialized) {
            announce();
        }
    }

    public static synchronized IUnityAdsListener getListener() {
        return listener;
    }

    public static synchronized boolean isReady(String placementId) {
        // Recording every asked id differs from the Unity Ads SDK, which announces readiness for
        // the game's configured placements, not for ids it was asked about.
        askedIds.add(placementId);
        return initialized && fillable(placementId);
    }

    /**
     * The activity is ignored and no ad is shown; the Unity Ads SDK opens its ad player from that
     * activity.
     */
    public static synchronized void show(Activity activity, final String placementId) {
        lastShown = placementId;
        final boolean ready = isReady(placementId);
        post(() -> {
            IUnityAdsListener current = getListener();
            if (current == null) {
                return;
            }
            if (!ready) {
                current.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                return;
            }
            current.onUnityAdsStart(placementId);
            post(() -> {
                IUnityAdsListener now = getListener();
                if (now != null) {
                    now.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            });
        });
    }

    public static void click() {
        IUnityAdsListener current = getListener();
        String id;
        synchronized (UnityAds.class) {
            id = lastShown;
        }
        if (id != null && current instanceof IUnityAdsExtendedListener) {
            ((IUnityAdsExtendedListener) current).onUnityAdsClick(id);
        }
    }

    private static boolean fillable(String placementId) {
        return placementId != null && !placementId.startsWith("nofill");
    }

    private static void announce() {
        post(() -> {
            IUnityAdsListener current = getListener();
            List<String> ids;
            synchronized (UnityAds.class) {
                ids = new ArrayList<>(askedIds);
            }
            if (current == null) {
                return;
            }
            for (String id : ids) {
                if (fillable(id)) {
                    current.onUnityAdsReady(id);
                } else if (current instanceof IUnityAdsExtendedListener) {
                    ((IUnityAdsExtendedListener) current).onUnityAdsPlacementStateChanged(id,
                            PlacementState.NOT_AVAILABLE, PlacementState.NO_FILL);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
