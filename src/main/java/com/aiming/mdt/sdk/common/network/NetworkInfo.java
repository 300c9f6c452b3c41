/*
 * Pairs a response code with its response text. Both are set in the constructor and can only be
 * read afterwards.
 */
package com.aiming.mdt.sdk.common.network;

/**
 * The outcome of one request.
 */
public class NetworkInfo {
    private int responseCode;
    private String respMsg;

    public NetworkInfo(int responseCode, String respMsg) {
        this.responseCode = responseCode;
        this.respMsg = respMsg;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
