package com.pelderix.ads;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.File;

/**
 * Finds the store id of the campaign the Unity SDK holds for a placement, in the campaign data
 * the SDK caches; "" when none is found.
 */
class CampaignScriptRunner {

    static void queryCurrentCampaign(final String placementId, final PackageNameCallback callback) {
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String packageName = "";
                File[] files = new File(callback.context.getCacheDir(), "UnityAdsCache").listFiles();
                for (int i = 0; files != null && i < files.length && packageName.isEmpty(); i++) {
                    String text = IOUtil.toString(files[i], "UTF-8");
                    if (text != null && text.contains(placementId)) {
                        packageName = storeId(text);
                    }
                }
                callback.onPackageName(packageName);
            }
        });
    }

    // The text after "details?id=" up to the next quote, or "".
    private static String storeId(String text) {
        int start = text.indexOf("details?id=");
        int end = start == -1 ? -1 : text.indexOf('"', start);
        return end == -1 ? "" : text.substring(start + "details?id=".length(), end);
    }
}
