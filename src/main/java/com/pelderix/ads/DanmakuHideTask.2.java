package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

/**
 * Hides the overlay when posted to the UI thread after an ad finishes.
 */
class DanmakuHideTask implements Runnable {
    private static int opIndex = 0;
    private static int opCounter = 1;
    final UnityAdsListener outer;

    DanmakuHideTask(UnityAdsListener listener) {
        outer = listener;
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
