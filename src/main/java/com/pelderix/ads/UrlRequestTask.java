/*
 * Sends one HTTP request to an impression tracker URL and logs the outcome, run as a Runnable
 * submitted by ImpressionTracker.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class UrlRequestTask implements Runnable {

    /**
     * Milliseconds, used for both connect and read: 30 seconds each.
     */
    private static final int TIME_OUT = 30000;
    final ImpressionTracker owner;
    final String url;

    UrlRequestTask(ImpressionTracker owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) (new URL(this.url.trim())).openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            // Reading the response code completes the request; failures are logged, not rethrown.
            Logger2.debug("impr success :" + connection.getResponseCode() + " " + connection.getResponseMessage());
        } catch (Throwable t) {
            Logger2.error("impr error :", t);
        } finally {
            if (connection != null) {
                try {
                    // On an error status this call can throw, which is only logged.
                    connection.getInputStream().close();
                } catch (IOException e) {
                    Logger2.error("imprRequest error", e);
                }
            }

            IOUtil.close(connection);
        }

    }
}
