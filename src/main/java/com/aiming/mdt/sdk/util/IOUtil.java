/*
 * Stream and file helpers that report failure by returning null or false instead of throwing.
 * close ignores a null argument and swallows an IOException, so finally blocks can call it even
 * when opening failed. copy moves data in 8 KB chunks, returns the byte count and never closes
 * either stream, which stays the caller's job. isNetworkUnavailable is true when there is no
 * connectivity service, no active network, or an active network that isn't connected.
 */
package com.aiming.mdt.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        // read returns -1 only at the end of the stream. A read of 0 bytes writes nothing and the
        // loop goes on.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * Returns null when the file can't be read.
     */
    public static byte[] toBytes(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is held in memory, so the array is as large as the file.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            // A missing or unreadable file throws FileNotFoundException, which is an IOException,
            // so the result is null.
            return null;
        } finally {
            close(in);
        }
    }

    public static String toString(File file, String charset) {
        // A missing file gives null without an attempt to open it.
        byte[] bytes = file.exists() ? toBytes(file) : null;
        if (bytes == null) {
            return null;
        }
        try {
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so the
            // result is null.
            return new String(bytes, charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean cacheFile(File file, byte[] bytes) {
        FileOutputStream out = null;
        try {
            // Replaces any existing content of the file; false on any write error.
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean isNetworkUnavailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
