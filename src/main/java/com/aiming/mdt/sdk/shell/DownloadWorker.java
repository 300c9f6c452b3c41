/*
 * A single shared downloader that saves a file under a given name in a folder. A file that already
 * exists is returned without any network use. Otherwise, when init has supplied a context, it
 * first checks connectivity; it then fetches the URL into "name.tmp" and renames that file to the
 * final name once the download is complete. A non-200 response, an exception or a failed rename
 * all give null, and an exception also deletes the partial file.
 */
package com.aiming.mdt.sdk.shell;

import android.content.Context;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files (the campaigns' videos) into a folder, once per name.
 */
public class DownloadWorker {
    private static final DownloadWorker instance = new DownloadWorker();
    private Context context;

    public static DownloadWorker getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the file is there; returns null when it can't be had. A file already there is
     * not fetched again.
     */
    public File download(File dir, String name, String url) {
        File file = new File(dir, name);
        // Only the name is checked, so a file saved earlier under this name is returned even when
        // the URL is different.
        if (file.exists()) {
            return file;
        }
        // Without a context from init, the connectivity check is skipped and the request is always
        // tried.
        if (context != null && IOUtil.isNetworkUnavailable(context)) {
            return null;
        }
        // Writing to a temporary name means an interrupted download never appears under the final
        // name, which the exists check above would otherwise accept.
        File part = new File(dir, name + ".tmp");
        HttpURLConnection conn = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits 30 s for the connection and 60 s between reads; a timeout throws and ends in
            // the catch.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            // Only 200 is accepted. Returning here creates no file, and the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            out = new FileOutputStream(part);
            IOUtil.copy(in, out);
            in.close();
            out.close();
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            part.delete();
            return null;
        } finally {
            // The finally block closes the file and the connection on every path, including early
            // returns and exceptions; closing a stream that is already closed does nothing.
            IOUtil.close(out);
            IOUtil.close(conn);
        }
    }
}
