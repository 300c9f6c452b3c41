/*
 * An interactive ad the app loads, checks for readiness, shows and destroys.
 */
package com.aiming.mdt.sdk.ad.interactivead;

import android.content.Context;

public interface IInteractiveEvent {
    void load(Context context);

    void show(Context context);

    boolean isReady();

    void destroy();
}
