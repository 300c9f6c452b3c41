/*
 * Runnable that InterstitialListener.onClosed posts to hide the overlay, only when the owning ad
 * was created with autoShow.
 */
package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

class HideDanmakuTask implements Runnable {
    final InterstitialListener listener;
    HideDanmakuTask(InterstitialListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if(listener.owner.autoShow) {
            Danmaku.hide();
        }
    }
}
