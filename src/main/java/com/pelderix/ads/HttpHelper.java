/*
 * Performs blocking HTTP GET and POST requests and hands each outcome to a ResponseCallback on the
 * calling thread before the method returns. Both senders use the same timeouts. When the ad config
 * has type 2, they add a Client-SDK header, plus an Authorization header if one is given. Request
 * headers are captured before connecting and passed, with the response headers and body, to
 * buildReport, which wraps them into one JSON object. Exceptions are caught and reported through
 * onError rather than thrown.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HttpHelper {

    /**
     * onSuccess gets the buildReport object holding the body. onError gets either that object
     * holding the status message, or a one-key object when an exception is thrown. An exception
     * thrown inside onSuccess is also caught, so onError can follow it.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject response);
        void onError(JSONObject errorResponse);
    }

    /**
     * A null callback still runs the request but discards the result. A null adConfig, or any type
     * other than 2, sends no extra headers. The connect timeout is 30 s and the read timeout is 60
     * s.
     */
    static void sendGet(String url, ResponseCallback callback, AdConfig2 adConfig, String authorization) {

        HttpURLConnection urlConnection = null;
        try {
            URL urlObj = new URL(url);
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(60000);

            urlConnection.setRequestProperty("Connection", "close");
            urlConnection.setUseCaches(false);
            if (adConfig != null) {
                if (adConfig.getType() == 2) {
                    urlConnection.setRequestProperty("Client-SDK", adConfig.getClientSdk());
                    if (!TextUtils.isEmpty(authorization)) {
                        urlConnection.setRequestProperty("Authorization", authorization);
                    }
                }
            }

            // Read before connect() because HttpURLConnection throws IllegalStateException for
            // request properties once connected. This map becomes req.headers in the report.
            Map<String, List<String>> prop = urlConnection.getRequestProperties();

            urlConnection.connect();

            int code = urlConnection.getResponseCode();
            // Only 200 counts as success, so other 2xx codes such as 204 go to onError with the
            // status message.
            if (code == HttpURLConnection.HTTP_OK) {

                InputStream is = urlConnection.getInputStream();
                ByteArrayOutputStream osr = new ByteArrayOutputStream(1024);
                IOUtil.copy(is, osr);

                // The body is decoded as UTF-8 whatever charset the server declares.
                String content = osr.toString("UTF-8");
                osr.close();
                is.close();

                if (null != callback) {
                    callback.onSuccess(buildReport(url, "", urlConnection, prop, content));
                }
            } else {
                if (null != callback) {
                    callback.onError(buildReport(url, "", urlConnection, prop, urlConnection.getResponseMessage()));
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            if (null != callback) {
                try {
                    // If the exception has no message, org.json's put with a null value stores
                    // nothing, so the callback receives an empty object.
                    callback.onError(new JSONObject().put("request error", e.getMessage()));
                } catch (JSONException e1) {
                    Logger2.error("json error", e1);
                }
            }
        } finally {
            IOUtil.close(urlConnection);
        }
    }

    /**
     * Maps the caller's flag to a Content-Type: 0 gives json, 1 gives form-urlencoded and 2 gives
     * octet-stream. Any other value, for example 7, falls back to json.
     */
    private static String contentType(int flag) {
        switch (flag) {
            case 0: {
                return json;
            }
            case 1: {
                return xform;
            }
            case 2: {
                return stream;
            }
            default: {
                return json;
            }
        }
    }

    /**
     * data is sent as the whole body, encoded as UTF-8. A null data throws NullPointerException
     * after connecting, which the catch reports through onError.
     */
    static void sendPost(String url, int flag, String data, ResponseCallback callback, AdConfig2 adc, String authorization) {
        URL urlObj;
        HttpURLConnection urlConnection = null;
        try {
            urlObj = new URL(url);
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setRequestProperty("Content-Type", contentType(flag));

            if (null != adc) {
                if (adc.getType() == 2) {
                    urlConnection.setRequestProperty("Client-SDK", adc.getClientSdk());
                    if (!TextUtils.isEmpty(authorization)) {
                        urlConnection.setRequestProperty("Authorization", authorization);
                    }
                }
            }

            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            Map<String, List<String>> prop = urlConnection.getRequestProperties();
            // The body is written after connect(), and getResponseCode then completes the exchange
            // and blocks until the status arrives.
            urlConnection.connect();
            // write params
            OutputStream out = urlConnection.getOutputStream();
            out.write(data.getBytes(Constants.UTF_8));
            out.close();
            // get the response
            final int code = urlConnection.getResponseCode();
            Logger2.debug("code:" + code);
            Logger2.debug("url:" + urlObj);
            Logger2.debug("content:" + data);
            // When the 500 branch's condition fails, no break is reached, so control falls into
            // default.
            switch (code) {
                case 200: {
                    if (null != callback) {
                        InputStream is = urlConnection.getInputStream();
                        ByteArrayOutputStream osr = new ByteArrayOutputStream(1024);
                        IOUtil.copy(is, osr);
                        String content = osr.toString("UTF-8");
                        osr.close();
                        is.close();
                        callback.onSuccess(buildReport(url, data, urlConnection, prop, content));
                    }
                    break;
                }
                case 500: {
                    // session requests deliver their body on the error stream
                    if (null != adc && adc.getType() == 2 && url.contains("session") && null != callback) {
                        InputStream is = urlConnection.getErrorStream();
                        ByteArrayOutputStream osr = new ByteArrayOutputStream(1024);
                        IOUtil.copy(is, osr);

                        String content = osr.toString("UTF-8");
                        osr.close();
                        is.close();

                        callback.onSuccess(buildReport(url, data, urlConnection, prop, content));
                        break;
                    }
                    // any other 500 is an error, as below
                }
                // Any other status reports the status message through onError, as sendGet does.
                default: {
                    if (null != callback) {
                        callback.onError(buildReport(url, data, urlConnection, prop, urlConnection.getResponseMessage()));
                    }
                    break;
                }
            }

        } catch (Throwable e) {
            if (null != callback) {
                try {
                    callback.onError(new JSONObject().put("request error", e.getMessage()));
                } catch (JSONException e1) {
                    Logger2.error("json error", e1);
                }
            }
        } finally {
            IOUtil.close(urlConnection);
        }
    }

    /**
     * The request side holds the url, the pre-connect header map and the sent body, which is empty
     * for GET. The response side holds the header fields as their toString text, plus either the
     * body or the status message. A JSONException is only logged, so the caller may receive a
     * partly filled object.
     */
    private static JSONObject buildReport(String url, String content, HttpURLConnection connection, Map<String, List<String>> prop, String responseContent) {
        JSONObject jsonObject = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            request.put("url", url);
            request.put("headers", prop);
            request.put("content", content);
            response.put("headers", connection.getHeaderFields().toString());
            response.put("content", responseContent);
            jsonObject.put("req", request);
            jsonObject.put("resp", response);
        } catch (JSONException e) {
            Logger2.debug("report errpr");
        }

        return jsonObject;
    }

    /**
     * Content-Type values chosen by contentType from the POST flag.
     */
    private static final String xform = "application/x-www-form-urlencoded";
    private static final String json = "application/json";
    private static final String stream = "application/octet-stream";
}
