package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

/**
 * Hides the overlay on the UI thread after a Unity ad finishes. The held listener is not used.
 */
class DanmakuHideTask implements Runnable {
    private static int opIndex = 0;
    private static int opCounter = 1;
    final UnityAdsListener owner;
    final UnityAdsNetworkListener networkListener;

    DanmakuHideTask(UnityAdsListener adsListener) {
        owner = adsListener;
        networkListener = null;
    }

    DanmakuHideTask(UnityAdsNetworkListener listener) {
        networkListener = listener;
        owner = null;
    }

    @Override
    public void run() {
        opCounter = (opIndex + 63) % 128;
        Danmaku.hide();
        if (opCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
