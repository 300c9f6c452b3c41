// Stand-in for the AppLovin SDK's AppLovinAdService. loadNextAdForZoneId answers on the main
// looper: adReceived with an ad for the zone (a video ad, unless the zone id starts with
// "static"), or failedToReceiveAd(204) for a zone id starting with "nofill".
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.startsWith("nofill")) {
                listener.failedToReceiveAd(204);
            } else {
                listener.adReceived(new ZoneAd(zoneId));
            }
        });
    }

    private static class ZoneAd implements AppLovinAd {
        private final String zoneId;

        ZoneAd(String zoneId) {
            this.zoneId = zoneId;
        }

        @Override
        public String getZoneId() {
            return zoneId;
        }

        @Override
        public boolean isVideoAd() {
            return !zoneId.startsWith("static");
        }
    }
}
