/*
 * Forwards onCreate, onDestroy and the back press to an InterstitialActivity2 created with the
 * activity. Creation is forwarded after super.onCreate. On back, the delegate runs first, then
 * super finishes the activity.
 */
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Activity;
import android.os.Bundle;

import com.pelderix.ads.InterstitialActivity2;

/**
 * Shows the SDK's own interstitial; InterstitialActivity2 does the work.
 */
public class InterstitialActivity extends Activity {
    private final IInterstitialActivityEvent event = new InterstitialActivity2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        event.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        event.onBackPressed(this);
        super.onBackPressed();
    }
}
