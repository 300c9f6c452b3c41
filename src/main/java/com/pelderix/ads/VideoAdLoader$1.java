package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.DownloadWorker;

import java.io.File;

class VideoAdLoader$1 implements Runnable {
    final String val$videoUrl;
    final Context val$context;
    final VideoAdLoader.VideoCallback val$callback;
    final VideoAdLoader this$0;

    VideoAdLoader$1(VideoAdLoader loader, Context context, String videoUrl, VideoAdLoader.VideoCallback callback) {
        this.this$0 = loader;
        this.val$context = context;
        this.val$videoUrl = videoUrl;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        // The file is stored in the app cache dir under a name hashed from the URL, so the same
        // URL always maps to the same file name.
        File cachedFile = DownloadWorker.getInstance().download(this.val$context.getCacheDir(), HashUtils.hash(this.val$videoUrl), this.val$videoUrl);
        // A null result means the download failed. The callback is optional, and at most one of
        // its methods runs.
        if (cachedFile != null) {
            if (this.val$callback != null) {
                this.val$callback.onVideoReady(cachedFile.getAbsolutePath());
            }
        } else if (this.val$callback != null) {
            this.val$callback.onVideoError("down load video error");
        }
    }
}
