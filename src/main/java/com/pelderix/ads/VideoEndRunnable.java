package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

class VideoEndRunnable implements Runnable {
    final VideoPlaybackListener outer;

    VideoEndRunnable(VideoPlaybackListener videoPlaybackListener) {
        outer = videoPlaybackListener;
    }


    @Override
    public void run() {
        if (outer.owner.danmakuEnabled) {
            Danmaku.hide();
        }
    }
}
