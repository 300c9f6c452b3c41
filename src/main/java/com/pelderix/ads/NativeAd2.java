/*
 * Base for native ads that holds the ad's info, its view event and the NativeAdWrapper it reports
 * to; subclasses supply loading, view creation and teardown.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

public abstract class NativeAd2 extends AdBase {
    protected AdInfo adInfo;
    protected INativeViewEvent nativeViewEvent;
    protected NativeAdWrapper reporter;

    public NativeAd2(NativeAdWrapper reporter) {
        this.reporter = reporter;
    }

    public abstract INativeViewEvent createNativeView(Context context);

    public abstract void destroy();

    public abstract void load();

    public AdInfo getAdInfo() {
        return this.adInfo;
    }
}
