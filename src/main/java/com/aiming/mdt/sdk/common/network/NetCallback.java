/*
 * Receives a request's outcome: the response, or on failure the info together with the exception.
 */
package com.aiming.mdt.sdk.common.network;

public interface NetCallback {
    void onResp(NetworkInfo info);

    void onFail(NetworkInfo info, Exception e);
}
