/*
 * A native ad: load it, then get a helper that binds the app's layout to it.
 */
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

public interface INativeEvent {
    void load();

    INativeViewEvent getNativeViewEvent(Context context);

    void destroy();
}
