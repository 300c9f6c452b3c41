/*
 * Turns logging on only when log.txt exists in the app's files directory, then initializes the
 * download worker singleton with the application context.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.DownloadWorker;

import java.io.File;

public class CastInitializer {
    public void init(Context context) {
        boolean debugEnabled = new File(context.getFilesDir(), "log.txt").exists();
        Logger2.setEnabled(debugEnabled);

        DownloadWorker.getInstance().init(context.getApplicationContext());

        Logger2.debug("cast extra event imp init success");
    }
}
