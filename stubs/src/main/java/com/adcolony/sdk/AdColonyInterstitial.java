// Stand-in for the AdColony SDK's AdColonyInterstitial. show() plays the ad through on the main
// looper: onOpened, onReward(success) on the reward listener, onClosed. A shown or destroyed ad
// is expired.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final String zoneId;
    final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /**
     * Returns nothing here, while AdColony's show returns a boolean; this stub also reports a
     * successful reward on every show.
     */
    public void show() {
        if (expired) {
            return;
        }
        expired = true;
        AdColony.lastShown = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            AdColonyRewardListener rewards = AdColony.rewardListener;
            if (rewards != null) {
                rewards.onReward(new AdColonyReward(true));
            }
            listener.onClosed(this);
        });
    }

    public boolean isExpired() {
        return expired;
    }

    public void destroy() {
        expired = true;
    }

    public String getZoneID() {
        return zoneId;
    }
}
