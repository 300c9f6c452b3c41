package com.pelderix.ads;

import android.app.Activity;

/**
 * What an ad page may call, as the JavaScript object "sdk".
 */
public abstract class JsBridgeBase {
    protected Activity activity;
    protected String placementId;
    protected String oriData;

    public JsBridgeBase(Activity activity, String placementId, String oriData) {
        this.activity = activity;
        this.placementId = placementId;
        this.oriData = oriData;
    }

    public abstract void click();

    public abstract void close();

    public void onDestroy() {
        activity = null;
    }
}
