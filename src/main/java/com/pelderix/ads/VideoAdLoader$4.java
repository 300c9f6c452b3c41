package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetCallback;
import com.aiming.mdt.sdk.common.network.NetworkInfo;

class VideoAdLoader$4 implements NetCallback {
    final VideoAdListener val$listener;
    final String val$placementId;
    final boolean val$rewarded;
    final VideoAdLoader this$0;

    VideoAdLoader$4(VideoAdLoader loader, VideoAdListener listener, String placementId, boolean rewarded) {
        this.this$0 = loader;
        this.val$listener = listener;
        this.val$placementId = placementId;
        this.val$rewarded = rewarded;
    }

    @Override
    public void onResp(NetworkInfo info) {
        // Only HTTP 200 counts as finished. Any other code is reported with the same "2016"
        // failure as a transport error, so listeners cannot tell them apart.
        if (info.getResponseCode() == 200) {
            if (this.val$listener != null) {
                this.val$listener.onAdFinish(this.val$placementId, this.val$rewarded);
            }
        } else {
            Logger2.debug(info.getRespMsg());
            if (this.val$listener != null) {
                this.val$listener.onADFail("2016");
            }
        }
    }

    @Override
    public void onFail(NetworkInfo info, Exception e) {
        // Same failure code as a non-200 reply.
        Logger2.debug(info.getRespMsg());
        if (this.val$listener != null) {
            this.val$listener.onADFail("2016");
        }
    }
}
