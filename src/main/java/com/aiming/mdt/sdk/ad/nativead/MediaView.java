/*
 * An empty RelativeLayout subclass; its type marks the slot that a NativeAdView names as its media
 * view.
 */
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The place in the app's native layout where the ad's image or video goes.
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
