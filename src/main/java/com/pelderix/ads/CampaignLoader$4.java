package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts the encoded request once and reports exactly one outcome to the callback. The callback may
 * be null, so every report is guarded.
 */
class CampaignLoader$4 implements Runnable {
    final PlacementLoader loader;
    final JSONObject data;
    final CampaignCache.CampaignCallback callback;
    final String userAgent;
    final String url;

    CampaignLoader$4(PlacementLoader loader, JSONObject data, CampaignCache.CampaignCallback callback, String url, String userAgent) {
        this.loader = loader;
        this.data = data;
        this.callback = callback;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            // request payload: compressed, then encrypted
            byte[] aesDataEn = AesHelper.encryptBytes(PlacementLoader.gzipCompress(this.data.toString().getBytes(Constants.UTF_8)));
            Logger2.debug(this.data.toString());
            // A null result reports an error before any connection exists, so the finally block
            // has nothing to close.
            if (aesDataEn == null) {
                if (callback != null) {
                    callback.onError("build req data error");
                }
                return;
            }
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setRequestProperty("User-Agent", this.userAgent);
            // The connect timeout is 30 s and the read timeout is 60 s.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(aesDataEn);
            outputStream.flush();
            outputStream.close();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                IOUtil.copy(inputStream, byteArrayOutputStream);
                inputStream.close();
                // The connection is released before parsing, so it is already closed when the
                // callback runs.
                httpURLConnection.disconnect();
                String responseBody = byteArrayOutputStream.toString("UTF-8");
                if (TextUtils.isEmpty(responseBody)) {
                    if (callback != null) {
                        callback.onError("empty body");
                    }
                    return;
                }
                CampaignQueue parseQueue = this.loader.parseCampaigns(responseBody);
                if (parseQueue != null && parseQueue.getCampaigns().size() > 0) {
                    // Only the first campaign is delivered. Any others in the parsed queue are
                    // dropped.
                    AdInfo2 info = (AdInfo2) parseQueue.getCampaigns().pop();
                    if (info != null) {
                        Logger2.debug("campaign:" + info.toString());
                        if (callback != null) {
                            callback.onCampaign(info);
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onError("empty campaign");
                }
            } else {
                String status = httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
                Logger2.debug("cl : " + status);
                if (callback != null) {
                    callback.onError("empty campaign");
                }
            }
        } catch (Throwable th) {
            Logger2.error("cl error:", th);
            if (callback != null) {
                callback.onError("empty campaign");
            }
        } finally {
            // This runs on every path after the connection opens, including after the disconnect
            // above. For non-200 responses getInputStream throws an IOException, which is caught
            // and only printed here.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtil.close(httpURLConnection);
        }
    }
}
