package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;

import org.json.JSONObject;

/**
 * Sends event reports (impressions, clicks) to the ad server.
 */
public class EventTracker {

    /**
     * Posts the JSON, with the package, network type and placement added, to the sdk host and
     * path. Nothing is sent before init.
     */
    public static void sendReport(Context context, final JSONObject json, String path, String pkg, String type, String pid) {
        String host = AdConfigHelper.getHost(context, AdHostType.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger2.debug("empty host");
            return;
        }
        try {
            json.put("pkg", pkg);
            json.put("type", type);
            json.put("pid", pid);
        } catch (Exception e) {
            Logger2.error("report error", e);
            return;
        }
        final String url = host + path;
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpHelper.sendPost(url, 0, json.toString(), null, null, null);
            }
        });
    }
}
