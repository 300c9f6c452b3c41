/*
 * Builds placement requests from device and placement data and sends them on LoadExecutor, through
 * one shared instance. loadPlacement checks the shell config, VPN policy, network and host in that
 * order, then assembles a JSON body and queues a ClientLoadTask, which answers the callback with
 * one campaign or an error. reportPlacement passes the same checks except VPN, sends a similar
 * body to a reporting endpoint and ignores the reply. Both encode their bodies with gzipCompress
 * followed by AesHelper encryption. CampaignRequestTask repeats ClientLoadTask's request flow,
 * written with early returns.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacementLoader extends CampaignCache {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * gets the same object.
     */
    private static final PlacementLoader instance = new PlacementLoader();

    public static PlacementLoader getInstance() {
        return instance;
    }

    /**
     * Runs its precondition checks on the calling thread; each failed check only writes a debug
     * log, since there is no callback to tell. placement must be non-null because toString is
     * called first.
     */
    public void reportPlacement(final Context context, PlacementInfo placement, String mapp, String reportType) {
        Logger2.debug(String.format("callLR placement : %s", placement.toString()));
        if (AdConfigHelper.getShellConfig(context) == null) {
            Logger2.debug("initinfo is null return");
        } else if (IOUtil.isNetworkUnavailable(context)) {
            Logger2.debug("network unavailable");
        } else {
            String host = AdConfigHelper.getHost(context, AdHostType.sdk);
            if (TextUtils.isEmpty(host)) {
                Logger2.debug("empty host");
            } else {
                // reportType is concatenated into the query string as given, without URL encoding.
                final String url = host + "/lr?v=2&plat=1&mv=127&sdkv=4.5.7&t=" + reportType;
                DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);
                final Map params = new HashMap();
                params.put("pid", placement.getPlacementId());
                params.put("width", Integer.toString(placement.getWidth()));
                params.put("height", Integer.toString(placement.getHeight()));
                params.put("device_id", deviceInfo.getInfo("gaid"));
                params.put("con_type", DeviceInfo2.getConnectionType(context));
                params.put("maker", deviceInfo.getInfo("device_manufacturer"));
                params.put("model", deviceInfo.getInfo("model"));
                params.put("brand", deviceInfo.getInfo("brand"));
                params.put("osv", deviceInfo.getInfo("os_version"));
                // When mapp is empty, the key is left out entirely rather than sent as an empty
                // string.
                if (!TextUtils.isEmpty(mapp)) {
                    params.put("mapp", mapp);
                }

                // The task captures context, params and url, and reads the User-Agent when it runs
                // rather than when it is queued.
                Runnable reportTask = new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;

                        try {
                            // request body is gzipped, then encrypted
                            byte[] body = AesHelper.encryptBytes(PlacementLoader.gzipCompress(
                                    (new JSONObject(params)).toString().getBytes(Constants.UTF_8)));
                            if (body == null) {
                                Logger2.debug("build req data error");
                            } else {
                                conn = (HttpURLConnection) (new URL(url)).openConnection();
                                conn.setDoInput(true);
                                conn.setDoOutput(true);
                                conn.setUseCaches(false);
                                conn.setRequestProperty("Connection", "close");
                                conn.setRequestProperty("Content-Type", "application/octet-stream");
                                conn.setRequestProperty("User-Agent", DeviceInfo2.getInstance(context).getInfo("ua"));
                                conn.setConnectTimeout(30000);
                                conn.setReadTimeout(60000);
                                conn.connect();
                                OutputStream out = conn.getOutputStream();
                                out.write(body);
                                out.flush();
                                out.close();
                                // Only the status code is checked; a non-200 status is logged and
                                // the response body is never read.
                                if (conn.getResponseCode() != 200) {
                                    String status = conn.getResponseCode() + " " + conn.getResponseMessage();
                                    Logger2.debug("callLR : " + status);
                                }
                            }
                        } catch (Throwable t) {
                            Logger2.error("callLR error :", t);
                        } finally {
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
                };

                // If the executor rejects or fails, the report is logged and dropped; the caller
                // is not told.
                try {
                    LoadExecutor.execute(reportTask);
                } catch (Throwable t) {
                    Logger2.error("m load execute error :", t);
                }
            }
        }
    }

    /**
     * Each early exit passes a distinct reason to a non-null callback; after a successful submit,
     * the callback is invoked later from the executor's thread by ClientLoadTask.
     */
    public void loadPlacement(Context context, PlacementInfo placement, CampaignCallback callback) {
        Logger2.debug(String.format("load placement : %s", placement.toString()));
        ConfigStore shellConfig = AdConfigHelper.getShellConfig(context);
        if (shellConfig == null) {
            if (callback != null) {
                callback.onError("empty init info");
            }

            Logger2.debug("initinfo is null return");
            return;
        }

        // The VPN probe runs only when the config disallows VPNs; otherwise short-circuit
        // evaluation skips isVpnUsed.
        if (!shellConfig.isVpnAllowed() && DeviceStatus.isVpnUsed()) {
            if (callback != null) {
                callback.onError("vpn not allowed");
            }
            return;
        }

        if (IOUtil.isNetworkUnavailable(context)) {
            if (callback != null) {
                callback.onError("network unavailable");
            }
            return;
        }

        String host = AdConfigHelper.getHost(context, AdHostType.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger2.debug("empty host");
            if (callback != null) {
                callback.onError("empty host");
            }
            return;
        }

        String url = host + "/cl?v=7&plat=1&mv=127&sdkv=4.5.7";
        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);
        HashMap params = new HashMap();
        String placementId = placement.getPlacementId();
        params.put("pid", placementId);
        params.put("width", Integer.toString(placement.getWidth()));
        params.put("height", Integer.toString(placement.getHeight()));
        params.put("device_id", deviceInfo.getInfo("gaid"));
        params.put("con_type", DeviceInfo2.getConnectionType(context));
        params.put("maker", deviceInfo.getInfo("device_manufacturer"));
        params.put("model", deviceInfo.getInfo("model"));
        params.put("brand", deviceInfo.getInfo("brand"));
        params.put("osv", deviceInfo.getInfo("os_version"));

        // The map entries are copied into the JSONObject, so cids is added to the JSON object and
        // not to params.
        JSONObject requestBody = new JSONObject(params);

        try {
            AdConfig2 record = shellConfig.findPlacement(placementId);
            // cids is sent only when the placement's flag is non-zero; a JSONException is logged
            // and the request goes ahead without cids.
            if (record.getCidsFlag() != 0) {
                requestBody.put("cids", collectCids(context, record));
            }
        } catch (JSONException e) {
            Logger2.debug("cids error");
        }

        // The User-Agent is read here on the calling thread and handed to the task, unlike
        // reportPlacement, which reads it inside its task.
        String userAgent = deviceInfo.getInfo("ua");
        ClientLoadTask loadTask = new ClientLoadTask(this, requestBody, callback, url, userAgent);

        // A failed submit is reported as "load execute error", the only case where this method
        // signals an error after building the request.
        try {
            LoadExecutor.execute(loadTask);
        } catch (Throwable t) {
            Logger2.error("load execute error :", t);
            if (callback != null) {
                callback.onError("load execute error");
            }
        }
    }

    /**
     * An IOException is logged and whatever bytes were written so far are returned, so the result
     * is never null; an empty input still yields a gzip header and trailer.
     */
    static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
        } catch (IOException e) {
            Logger2.error("gzip compress error.", e);
        }

        return out.toByteArray();
    }

    /**
     * Same fields and request flow as ClientLoadTask; loader supplies parseCampaigns, and callback
     * may be null.
     */
    static class CampaignRequestTask implements Runnable {
        final PlacementLoader loader;
        final JSONObject data;
        final CampaignCache.CampaignCallback callback;
        final String userAgent;
        final String url;

        CampaignRequestTask(PlacementLoader loader, JSONObject data, CampaignCache.CampaignCallback callback, String url, String userAgent) {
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
                byte[] body = AesHelper.encryptBytes(PlacementLoader.gzipCompress(this.data.toString().getBytes(Constants.UTF_8)));
                Logger2.debug(this.data.toString());
                // The return inside try still runs the finally block, where the connection is
                // still null and only IOUtil.close is called.
                if (body == null) {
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
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(60000);
                httpURLConnection.connect();
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
                outputStream.close();
                // Only status 200 reads the body; every other status falls to the else branch and
                // reports "empty campaign".
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                    IOUtil.copy(inputStream, byteArrayOutputStream);
                    inputStream.close();
                    httpURLConnection.disconnect();
                    String responseBody = byteArrayOutputStream.toString("UTF-8");
                    if (TextUtils.isEmpty(responseBody)) {
                        if (callback != null) {
                            callback.onError("empty body");
                        }
                        return;
                    }
                    // An empty or null queue, or a null head element, falls through to the "empty
                    // campaign" error below instead of returning.
                    CampaignQueue parseQueue = this.loader.parseCampaigns(responseBody);
                    if (parseQueue != null && parseQueue.getCampaigns().size() > 0) {
                        AdInfo2 info = parseQueue.getCampaigns().pop();
                        if (info != null) {
                            Logger2.debug("campaign:" + info.toString());
                            if (callback != null) {
                                callback.onCampaign(info);
                            }
                            // The return skips the error call below, but the finally block still
                            // runs.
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
                // Throwable also catches errors raised inside onCampaign, so such a request gets
                // onError after onCampaign.
                Logger2.error("cl error:", th);
                if (callback != null) {
                    callback.onError("empty campaign");
                }
            } finally {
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
}
