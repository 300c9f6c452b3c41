/*
 * Abstract base for banner ads that keeps the controller passed at construction for subclasses,
 * which supply their own setup, display, availability and teardown.
 */
package com.pelderix.ads;

import android.content.Context;

public abstract class BaseBannerAd extends AdBase {
    protected InteractiveAdController loader;

    public BaseBannerAd(InteractiveAdController loader){
        super();
        this.loader = loader;
    }

    public abstract void setup(Context context);

    public abstract void destroy();

    public abstract void attach(Context context);

    public abstract boolean isAvailable();
}
