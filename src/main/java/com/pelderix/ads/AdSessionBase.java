package com.pelderix.ads;

import android.content.Context;

public abstract class AdSessionBase extends AdBase {
    protected InterstitialAd2 config;

    /**
     * The config is kept as given and reaches subclasses through the protected field.
     */
    public AdSessionBase(final InterstitialAd2 config) {
        this.config = config;
    }

    public abstract void load3(final Context p0);

    public abstract void show2(final Context p0);

    public abstract boolean isReady();

    public abstract void destroy();
}
