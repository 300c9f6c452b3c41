/*
 * Starts the Mobile Ads SDK with an app id read from the config store's key map, logging any
 * failure instead of throwing.
 */
package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.Map;

public class AdMobInitializer {
    public static void initAdMob(Context context, ConfigStore configStore) {
        try {
            Map<?, ?> map = configStore.getAppKeys();
            // A non-String value under key "1" throws here and is only logged.
            String appId = (String) map.get("1");

            Context applicationContext = context.getApplicationContext();
            MobileAds.initialize(applicationContext, appId);

            Logger2.debug("init admob");
        } catch (Exception ex) {
            Logger2.error("admob seup error", ex);
        }

    }
}
