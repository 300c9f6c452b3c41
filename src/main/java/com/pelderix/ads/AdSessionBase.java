package com.pelderix.ads;

import android.content.Context;

public abstract class AdSessionBase extends AdBase {
    protected InterstitialAd2 loader;

    /**
     * The loader is kept as given and reaches subclasses through the protected field.
     */
    public AdSessionBase(final InterstitialAd2 loader) {
        this.loader = loader;
    }

    public abstract void show(final Context context);

    public abstract void load(final Context context);

    public abstract boolean isReady();

    public abstract void destroy();
}
