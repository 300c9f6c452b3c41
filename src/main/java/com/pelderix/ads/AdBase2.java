package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

/**
 * A rewarded video ad of one network; it reports to VideoAdManager.
 */
public abstract class AdBase2 extends AdBase {
    public abstract void loadAd(Activity activity);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady(String placementId);

    public abstract void destroy(Context context);
}
