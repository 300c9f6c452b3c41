/*
 * Runs the SDK's own video campaigns off the main thread. ensureVideoCached hands a CacheVideoTask
 * to LoadExecutor, which downloads the file and calls the app's VideoCallback from that worker
 * thread. reportFinish posts a JSON body on the same executor, and answer moves the outcome to the
 * main thread. There FinishCallback turns it into onAdFinish or a "2016" failure, sent to the
 * listener VideoAdManager held when the report was sent. reportPlayStart goes through EventTracker
 * instead.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetCallback;
import com.aiming.mdt.sdk.common.network.NetworkInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.DownloadWorker;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import org.json.JSONObject;

import java.io.File;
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
        LoadExecutor.execute(new CacheVideoTask(this, context, videoUrl, callback));
    }

    public void reportPlayStart(Context context, String placementId) {
        // The "0" sits where VungleVideoAd passes its getAdName(), and it matches the network code
        // VideoAdManager uses for the SDK's own campaign.
        EventTracker.sendReport(context, new JSONObject(), "/at/play", null, "0", placementId);
    }

    /**
     * Sends the finish report of a played campaign; once the server has it, the app hears
     * onAdFinish (on the main thread).
     */
    public void reportFinish(Context context, String placementId, boolean rewarded) {
        // The listener is read now, not when the reply arrives, so a setListener call in between
        // does not redirect this report; a null listener drops the outcome.
        final NetCallback callback = new FinishCallback(this, VideoAdManager.getInstance().listener, placementId, rewarded);
        final String url = AdConfigHelper.getHost(context, AdHostType.sdk) + "/at/finish";
        // Built by hand, with quote escaping and wrapping the id: placementId "7" with rewarded
        // true gives {"pid":"7", "rewarded":true}.
        final String body = "{\"pid\":" + JSONObject.quote(placementId) + ", \"rewarded\":" + rewarded + "}";
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Each report opens its own connection, and finally closes it whether the
                    // write or the read fails or not.
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // Allows up to 30 s to connect and 60 s for the reply, all on the executor
                    // thread, so the main thread never waits on the server.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(Constants.UTF_8));
                    out.close();
                    // Reading the response code is what waits for the server; any status, 200 or
                    // not, goes to onResp, and FinishCallback sorts them.
                    answer(callback, new NetworkInfo(conn.getResponseCode(), conn.getResponseMessage()), null);
                } catch (Exception e) {
                    // Transport failures, including a timeout or a throwing getResponseCode,
                    // arrive as code -1 with the exception text.
                    answer(callback, new NetworkInfo(-1, e.toString()), e);
                } finally {
                    IOUtil.close(conn);
                }
            }
        });
    }

    /**
     * Posts the outcome to the main thread; a null exception selects onResp and a non-null one
     * onFail, so exactly one method runs per report.
     */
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

    /**
     * Implemented by the caller of ensureVideoCached; both methods run on the download thread, so
     * UI work inside them has to be posted to the main thread.
     */
    public interface VideoCallback {
        void onVideoReady(String path);

        void onVideoError(String error);
    }

    /**
     * Carries the download's inputs onto the LoadExecutor thread; every field is set once in the
     * constructor, before the task is handed over.
     */
    static class CacheVideoTask implements Runnable {
        final String videoUrl;
        final Context context;
        final VideoCallback callback;
        final VideoAdLoader loader;

        CacheVideoTask(VideoAdLoader loader, Context context, String videoUrl, VideoCallback callback) {
            this.loader = loader;
            this.context = context;
            this.videoUrl = videoUrl;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The file is stored in the app cache dir under a name hashed from the URL, so the same
            // URL always maps to the same file name.
            File cachedFile = DownloadWorker.getInstance().download(this.context.getCacheDir(), HashUtils.hash(this.videoUrl), this.videoUrl);
            // A null result means the download failed. The callback is optional, and at most one of
            // its methods runs.
            if (cachedFile != null) {
                if (this.callback != null) {
                    this.callback.onVideoReady(cachedFile.getAbsolutePath());
                }
            } else if (this.callback != null) {
                this.callback.onVideoError("down load video error");
            }
        }
    }

    /**
     * Turns the finish report's HTTP outcome into listener calls; it runs on the main thread
     * because answer posts it there.
     */
    static class FinishCallback implements NetCallback {
        final VideoAdListener listener;
        final String placementId;
        final boolean rewarded;
        final VideoAdLoader loader;

        FinishCallback(VideoAdLoader loader, VideoAdListener listener, String placementId, boolean rewarded) {
            this.loader = loader;
            this.listener = listener;
            this.placementId = placementId;
            this.rewarded = rewarded;
        }

        @Override
        public void onResp(NetworkInfo info) {
            // Only HTTP 200 counts as finished. Any other code is reported with the same "2016"
            // failure as a transport error, so listeners cannot tell them apart.
            if (info.getResponseCode() == 200) {
                if (this.listener != null) {
                    this.listener.onAdFinish(this.placementId, this.rewarded);
                }
            } else {
                Logger2.debug(info.getRespMsg());
                if (this.listener != null) {
                    this.listener.onADFail("2016");
                }
            }
        }

        @Override
        public void onFail(NetworkInfo info, Exception e) {
            // Same failure code as a non-200 reply.
            Logger2.debug(info.getRespMsg());
            if (this.listener != null) {
                this.listener.onADFail("2016");
            }
        }
    }
}
