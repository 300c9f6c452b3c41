/*
 * Wraps the Google Play services advertising-id lookup in a small value object, and turns every
 * failure into null.
 */
package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's advertising id from Google's advertising-id client.
 */
public class AdvertisingHelper {

    /**
     * Null when the client can't answer.
     */
    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        // The client call blocks and throws if made on the main thread; the catch turns that into
        // null, so call this from a background thread.
        try {
            return new AdvertisingInfo(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
        } catch (Throwable t) {
            Logger2.error("advertising id error", t);
            return null;
        }
    }

    public static class AdvertisingInfo {
        private final String id;

        AdvertisingInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
