package com.pelderix.ads;

import android.content.Context;

import java.io.File;

public class CastInitializer {
    public void init(Context context) {
        // Debug logging is on only while "log.txt" exists in the app's files directory.
        boolean debugEnabled = new File(context.getFilesDir(), "log.txt").exists();
        DebugLogger.setEnabled(debugEnabled);

        DownloadRegistrar.getInstance().init(context.getApplicationContext());

        DebugLogger.log("cast extra event imp init success");
    }
}
