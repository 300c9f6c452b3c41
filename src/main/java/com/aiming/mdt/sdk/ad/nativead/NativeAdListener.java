/*
 * Callbacks a native ad sends: ready with its info, failure, and click with its info.
 */
package com.aiming.mdt.sdk.ad.nativead;

import com.aiming.mdt.sdk.bean.AdInfo;

public interface NativeAdListener {
    void onADReady(AdInfo info);

    void onADFail(String error);

    void onADClick(AdInfo info);
}
