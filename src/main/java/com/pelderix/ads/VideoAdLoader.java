package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.common.network.NetCallback;
import com.aiming.mdt.sdk.common.network.NetworkInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the SDK's own video campaigns: the campaign, its cached video file and its reports.
 */
public class VideoAdLoader extends PlacementLoader {
    private static final VideoAdLoader instance = new VideoAdLoader();

    public static VideoAdLoader getInstance() {
        return instance;
    }

    /**
     * Downloads the video into the cache dir, unless it is there already; the callback runs on
     * the download thread.
     */
    public void ensureVideoCached(Context context, String videoUrl, VideoCallback callback) {
        LoadExecutor.execute(new VideoAdLoader$1(this, context, videoUrl, callback));
    }

    public void reportPlayStart(Context context, String placementId) {
        EventTracker.sendReport(context, new JSONObject(), "/at/play", null, "0", placementId);
    }

    /**
     * Sends the finish report of a played campaign; once the server has it, the app hears
     * onAdFinish (on the main thread).
     */
    public void reportFinish(Context context, String placementId, boolean rewarded) {
        final NetCallback callback = new VideoAdLoader$4(this, VideoAdManager.getInstance().listener, placementId, rewarded);
        final String url = AdConfigHelper.getHost(context, AdHostType.sdk) + "/at/finish";
        final String body = "{\"pid\":" + JSONObject.quote(placementId) + ", \"rewarded\":" + rewarded + "}";
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(Constants.UTF_8));
                    out.close();
                    answer(callback, new NetworkInfo(conn.getResponseCode(), conn.getResponseMessage()), null);
                } catch (Exception e) {
                    answer(callback, new NetworkInfo(-1, e.toString()), e);
                } finally {
                    IOUtil.close(conn);
                }
            }
        });
    }

    private static void answer(final NetCallback callback, final NetworkInfo info, final Exception e) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onResp(info);
                } else {
                    callback.onFail(info, e);
                }
            }
        });
    }

    public interface VideoCallback {
        void onVideoReady(String path);

        void onVideoError(String error);
    }
}
