package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

/**
 * Hides the overlay on the UI thread. The held listener is not used.
 */
class DanmakuHideTask implements Runnable {

    final UnityAdsListener owner;

    DanmakuHideTask(UnityAdsListener adsListener) {
        owner = adsListener;
    }

    @Override
    public void run() {
        Danmaku.hide();
    }


}
