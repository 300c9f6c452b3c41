/*
 * Runs one campaign request off the caller's thread: it serializes the JSON body, gzips and
 * encrypts it, POSTs it to the given URL, and hands the first campaign parsed from the reply to
 * the callback. The owning PlacementLoader supplies the parsing through parseCampaigns. Every
 * failure path, thrown errors included, ends in callback.onError with a short reason string, and
 * nothing is retried. When the callback is null, results are only logged.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;
import com.pelderix.ads.CampaignCache.CampaignCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class ClientLoadTask implements Runnable {
    /**
     * Used only to turn the response text into a CampaignQueue through parseCampaigns.
     */
    final PlacementLoader owner;
    final JSONObject requestBody;
    final CampaignCallback callback;
    final String url;
    final String userAgent;

    ClientLoadTask(
            PlacementLoader owner, JSONObject requestBody, CampaignCallback callback, String url, String userAgent
    ) {
        this.owner = owner;
        this.requestBody = requestBody;
        this.callback = callback;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;

        try {
            // request body is gzipped, then encrypted
            byte[] body = AesHelper.encryptBytes(PlacementLoader.gzipCompress(this.requestBody.toString().getBytes(Constants.UTF_8)));
            Logger2.debug(this.requestBody.toString());
            // When encryption yields null, no connection is opened and the callback receives
            // "build req data error".
            if (body == null) {
                if (this.callback != null) {
                    this.callback.onError("build req data error");
                }
            } else {
                // A new connection is opened on each run, and "Connection: close" asks for no
                // keep-alive; connecting may take up to 30 seconds and each read up to 60.
                conn = (HttpURLConnection) (new URL(this.url)).openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Connection", "close");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setRequestProperty("User-Agent", this.userAgent);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(60000);
                conn.connect();
                // The whole encrypted body is written and the stream closed before
                // getResponseCode, which completes the request and blocks for the status line.
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.flush();
                out.close();
                // Any status other than 200, including other 2xx codes, is reported as "empty
                // campaign", the same string used for parse failures and exceptions.
                if (conn.getResponseCode() != 200) {
                    String status = conn.getResponseCode() + " " + conn.getResponseMessage();
                    Logger2.debug("cl : " + status);
                    if (this.callback != null) {
                        this.callback.onError("empty campaign");
                    }
                } else {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream response = new ByteArrayOutputStream(1024);
                    IOUtil.copy(in, response);
                    in.close();
                    conn.disconnect();
                    // The reply is decoded as UTF-8 text with no decryption or decompression here,
                    // so parseCampaigns receives the raw body.
                    String responseText = response.toString("UTF-8");
                    if (TextUtils.isEmpty(responseText)) {
                        if (this.callback != null) {
                            this.callback.onError("empty body");
                        }
                    } else {
                        CampaignQueue queue = this.owner.parseCampaigns(responseText);
                        AdInfo2 campaign = null;
                        // Only the head of the queue is taken; pop removes it, and any further
                        // campaigns in this local queue are left unused.
                        if (queue != null && queue.getCampaigns().size() > 0) {
                            campaign = queue.getCampaigns().pop();
                        }

                        if (campaign == null) {
                            if (this.callback != null) {
                                this.callback.onError("empty campaign");
                            }
                        } else {
                            Logger2.debug("campaign:" + campaign.toString());
                            if (this.callback != null) {
                                this.callback.onCampaign(campaign);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Because the catch covers Throwable, an exception thrown from inside onCampaign is
            // also caught, and onError then follows onCampaign for the same request.
            Logger2.error("cl error:", t);
            if (this.callback != null) {
                this.callback.onError("empty campaign");
            }
        } finally {
            // Runs on every path, including the early error branches, where conn is still null and
            // only IOUtil.close is reached.
            if (conn != null) {
                try {
                    conn.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            IOUtil.close(conn);
        }

    }
}
