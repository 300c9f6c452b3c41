package com.pelderix.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Initializes Unity Ads at most once per process. The flag is checked and set under initLock.
 */
public class UnityAdsManager {
    private static boolean initialized = false;
    private static Lock initLock = new ReentrantLock();

    public static void initialize(final Activity activity, final ConfigStore configStore) {
        // Checked before locking so repeat calls avoid the lock once initialization has happened.
        if (!UnityAds.isInitialized() && !initialized) {
            initLock.lock();
            try {
                if (!UnityAds.isInitialized() && !initialized) {
                    // The game id is config string "3".
                    UnityAds.initialize(activity, configStore.getStringMap().get("3"), new IUnityAdsExtendedListener() {
                        public void onUnityAdsClick(final String s) {
                        }

                        public void onUnityAdsPlacementStateChanged(final String s, final UnityAds.PlacementState placementState, final UnityAds.PlacementState placementState2) {
                        }

                        public void onUnityAdsReady(final String s) {
                            // Each ready placement id is passed on with the activity for a
                            // campaign query.
                            CampaignScriptRunner.queryCurrentCampaign(s, new PackageNameCallback(s, activity));
                        }

                        public void onUnityAdsStart(final String s) {
                        }

                        public void onUnityAdsFinish(final String s, final UnityAds.FinishState finishState) {
                        }

                        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String s) {
                            Logger2.debug("UnityAds failed message :" + s);
                        }
                    });
                    // Set right after the initialize call returns, not on any callback.
                    initialized = true;
                }
            } finally {
                initLock.unlock();
            }

        }
    }

}
