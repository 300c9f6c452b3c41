// Stand-in for the MoPub SDK's NativeErrorCode.
package com.mopub.nativeads;

/**
 * One constant only; the MoPub SDK's enum has many more.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
