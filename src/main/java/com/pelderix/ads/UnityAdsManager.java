/*
 * Initializes Unity Ads only once, with the app key for network "3", using double-checked locking
 * on a static flag together with the SDK's own initialized state. When the SDK reports a placement
 * ready, its id goes to CampaignScriptRunner.queryCurrentCampaign with a PackageNameCallback for
 * that placement and activity. Errors are only logged, and all other events are ignored.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UnityAdsManager {
    /**
     * Set only after UnityAds.initialize returns, while the lock is held. The second check under
     * the lock stops two threads that both passed the first test from initializing twice.
     */
    private static boolean initialized = false;
    private static Lock initLock = new ReentrantLock();

    public static void initialize(final Activity activity, final ConfigStore configStore) {
        if (!UnityAds.isInitialized() && !initialized) {
            initLock.lock();
            try {
                if (!UnityAds.isInitialized() && !initialized) {
                    UnityAds.initialize(activity, configStore.getAppKeys().get("3"), new IUnityAdsExtendedListener() {
                        public void onUnityAdsClick(final String placementId) {
                        }

                        public void onUnityAdsPlacementStateChanged(final String placementId, final UnityAds.PlacementState oldState, final UnityAds.PlacementState newState) {
                        }

                        public void onUnityAdsReady(final String placementId) {
                            CampaignScriptRunner.queryCurrentCampaign(placementId, new PackageNameCallback(placementId, activity));
                        }

                        public void onUnityAdsStart(final String placementId) {
                        }

                        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {
                        }

                        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String message) {
                            Logger2.debug("UnityAds failed message :" + message);
                        }
                    });
                    initialized = true;
                }
            } finally {
                initLock.unlock();
            }

        }
    }

}
