/*
 * Starts the AppLovin SDK with the app key stored under network "7" and walks every placement.
 * Each placement with an enabled unit of that network gets a rewarded interstitial. Type 2
 * placements preload that interstitial, and type 4 placements request one ad for the unit's zone.
 * Ads received for type 4 go into a FIFO queue keyed by ad unit id, which pollAd drains one ad at
 * a time. The queue map is static state shared by enqueueAd and pollAd, and both hold the class
 * lock while using it.
 */
package com.pelderix.ads;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.impl.sdk.AppLovinInternalSdkSettings;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class AppLovinManager {
    /**
     * Maps an ad unit id to the ads received for it, in arrival order. It is only read or changed
     * inside the synchronized static methods, so those steps never interleave.
     */
    private static final Map<String, Queue<AppLovinAd>> adQueues = new HashMap<String, Queue<AppLovinAd>>();
    public static void initialize(final Context context, final ConfigStore configStore) {
        Logger2.debug("init Applovin");
        final AppLovinSdk sdk = AppLovinSdk.getInstance(configStore.getAppKeys().get("7"), new AppLovinInternalSdkSettings(context.getApplicationContext()), context.getApplicationContext());
        if (sdk == null) {
            Logger2.debug("empty lovin");
        } else {
            sdk.initializeSdk();
            final Iterator<AdConfig2> configs = configStore.getPlacements().values().iterator();
            while (configs.hasNext()) {
                final AdConfig2 config = configs.next();
                final AdUnit adUnit = config.getAdUnits().get("7");
                // A placement with no network "7" unit, or with priority 0, is skipped before any
                // AppLovin object is made for it.
                if (adUnit == null || adUnit.getPriority() == 0) {
                    continue;
                }
                Logger2.debug("placementId:" + config.getPlacementId() + "---type:" + config.getType());

                final AppLovinIncentivizedInterstitial interstitial = AppLovinIncentivizedInterstitial.create(adUnit.getAdUnitId(), sdk);
                if (config.getType() == 2) {
                    // The preload is given no listener, so its load result is not observed here.
                    interstitial.preload(null);
                    Logger2.debug("applovin preload video");
                }
                if (config.getType() == 4) {
                    Logger2.debug("applovin preload INTERSTITIAL");
                    // Only one ad is requested per type 4 placement during initialize. A received
                    // ad is queued under its unit id, and a failure is only logged.
                    sdk.getAdService().loadNextAdForZoneId(adUnit.getAdUnitId(), new AppLovinAdLoadListener() {
                        public void adReceived(final AppLovinAd appLovinAd) {
                            enqueueAd(appLovinAd,adUnit.getAdUnitId());
                        }

                        public void failedToReceiveAd(final int errorCode) {
                            Logger2.debug("applovin Interstitial failed to load with error: " + errorCode);
                        }

                    });
                }
            }
        }
    }

    /**
     * The queue for a key is created on its first ad, so pollAd finds no queue for a key that
     * never received one.
     */
    private synchronized static void enqueueAd(AppLovinAd appLovinAd, String key) {
        Queue<AppLovinAd> appLovinAdQueue = adQueues.get(key);
        if (appLovinAdQueue == null) {
            appLovinAdQueue = new LinkedList<AppLovinAd>();
            adQueues.put(key, appLovinAdQueue);
        }
        appLovinAdQueue.offer(appLovinAd);
    }

    /**
     * Removes and returns the oldest queued ad for the key, or returns null when there is no queue
     * or it is empty. For example, after two ads arrive for zone Z, two calls return them in
     * arrival order and a third returns null.
     */
    public synchronized static AppLovinAd pollAd(String key) {
        Queue<AppLovinAd> appLovinAdQueue = adQueues.get(key);
        AppLovinAd appLovinAd = null;
        if (appLovinAdQueue != null && !appLovinAdQueue.isEmpty()) {
            appLovinAd = appLovinAdQueue.poll();
        }
        return appLovinAd;
    }
}
