/*
 * Hides the danmaku overlay after a video ends, if the adapter enabled it; VideoPlaybackListener
 * posts it to the UI thread.
 */
package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

class VideoEndRunnable implements Runnable {
    final VideoPlaybackListener listener;

    VideoEndRunnable(VideoPlaybackListener videoPlaybackListener) {
        listener = videoPlaybackListener;
    }


    @Override
    public void run() {
        if (listener.owner.danmakuEnabled) {
            Danmaku.hide();
        }
    }
}
