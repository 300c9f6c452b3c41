/*
 * One video object serves every placement; each call names the placement to load, check, show or
 * clear.
 */
package com.aiming.mdt.sdk.ad.videoad.event;

import android.app.Activity;
import android.content.Context;

public interface IVideoEvent {
    void load(Activity activity, String placementId);

    void show(Activity activity, String placementId);

    boolean isReady(String placementId);

    void destroy(Context context);
}
