/*
 * Callbacks for video ads, each naming its placement; the finish callback also says whether the
 * video was rewarded.
 */
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady(String placementId);

    void onADClick(String placementId);

    void onADFail(String error);

    void onAdFinish(String placementId, boolean rewarded);
}
