/*
 * Fetches image bytes for a URL, answering from a file in the app cache directory when one exists
 * and otherwise downloading them in a task handed to LoadExecutor. loadImage checks the cache
 * first; on a miss, downloadImage builds a Runnable that reads the HTTP body into memory, stores
 * it with saveToCache, then reports to the LoadCallback. One shared instance is exposed, and the
 * only state it touches is the Context's cache directory. A null callback simply skips all
 * reporting.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapCache {

    private final static BitmapCache INSTANCE = new BitmapCache();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public void loadImage(final Context context, final String url, final LoadCallback callback) {
        Logger2.debug(String.format("check img url : %s", url));
        // On a cache hit, onLoaded runs directly on the calling thread and no task is queued.
        final byte[] bytes = loadCachedBytes(context, url);
        if (bytes != null) {
            Logger2.debug(String.format("has cached url : %s", url));
            if (callback != null) {
                callback.onLoaded(bytes);
            }
            return;
        }
        // This catch only covers failures while building or submitting the task; errors inside the
        // task are reported by the task itself.
        try {
            downloadImage(context, url, callback);
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t.getMessage());
            }
            Logger2.error("load Bitmap error", t);
        }
    }

    private void downloadImage(final Context context, final String url, final LoadCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL connUrl = new URL(url);
                    conn = (HttpURLConnection) connUrl.openConnection();
                    conn.setDoInput(true);
                    conn.setUseCaches(true);
                    conn.setConnectTimeout(30 * 1000);
                    conn.setReadTimeout(60 * 1000);
                    conn.connect();
                    // Only status 200 counts as success; any other code is sent to onError as
                    // "<code> <message>" and nothing is cached.
                    if (conn.getResponseCode() == 200) {
                        InputStream stream = conn.getInputStream();
                        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
                        IOUtil.copy(stream, buffer);
                        stream.close();
                        conn.disconnect();
                        final byte[] bytes = buffer.toByteArray();
                        // The bytes are saved before onLoaded, so a later loadImage for the same
                        // url is served from disk.
                        saveToCache(context, bytes, url);
                        if (callback != null) {
                            callback.onLoaded(bytes);
                        }
                    } else if (callback != null) {
                        final String msg = conn.getResponseCode() + " " + conn.getResponseMessage();
                        callback.onError(String.format("response error %s", msg));
                    }
                } catch (Exception e) {
                    Logger2.debug("cl " + e.toString());
                    if (callback != null) {
                        callback.onError(String.format("response error %s", e.toString()));
                    }
                } finally {
                    // Runs on every path, including the non-200 branch, which never disconnects by
                    // itself.
                    IOUtil.close(conn);
                }
            }
        };
        try {
            // If submission throws, the task never runs, so the callback gets the fixed "execute
            // error" reason.
            LoadExecutor.execute(task);
        } catch (Exception e) {
            Logger2.debug("load execute error " + e.toString());
            if (callback != null) {
                callback.onError("execute error");
            }
        }
    }

    /**
     * onLoaded receives the raw image bytes; onError receives a text reason.
     */
    public interface LoadCallback {

        void onError(String reason);

        void onLoaded(byte[] bytes);

    }

    // Cached images are stored in the cache dir under a hash of their url.
    private byte[] loadCachedBytes(Context context, String url) {
        final File cache = new File(context.getCacheDir(), HashUtils.hash(url));
        // Only existence is checked, so any file under that name counts as a hit.
        if (cache.exists()) {
            return IOUtil.toBytes(cache);
        }
        return null;
    }

    private void saveToCache(Context context, byte[] bytes, String url) {
        Logger2.debug(String.format("cache bitmap url : %s", url));
        // Uses the same hashed name as loadCachedBytes; the two must agree for later lookups to
        // find this file.
        IOUtil.cacheFile(new File(context.getCacheDir(), HashUtils.hash(url)), bytes);
    }

}
