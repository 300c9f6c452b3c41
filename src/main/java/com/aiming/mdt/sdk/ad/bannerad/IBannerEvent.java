/*
 * A banner the app loads and shows in one call with a size, and later destroys.
 */
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;

public interface IBannerEvent {
    void loadAndShow(Context context, int width, int height);

    void destroy();
}
