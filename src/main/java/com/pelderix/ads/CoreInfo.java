/*
 * Maps a network id to one class of that network's SDK and reports whether that class can be
 * loaded, which shows whether the app was built with that SDK.
 */
package com.pelderix.ads;

/**
 * Tells which ad networks' SDKs the app has.
 */
public class CoreInfo {

    /**
     * True when the SDK class of the network with this id is on the classpath.
     */
    public static boolean isNetworkAvailable(String networkId) {
        String className;
        // Id "5" and any id not listed give false without a lookup; a null id throws a
        // NullPointerException from the string switch.
        switch (networkId) {
            case "1":
                className = "com.google.android.gms.ads.MobileAds";
                break;
            case "2":
                className = "com.facebook.ads.InterstitialAd";
                break;
            case "3":
                className = "com.unity3d.ads.UnityAds";
                break;
            case "4":
                className = "com.vungle.publisher.VunglePub";
                break;
            case "6":
                className = "com.adcolony.sdk.AdColony";
                break;
            case "7":
                className = "com.applovin.sdk.AppLovinSdk";
                break;
            case "8":
                className = "com.mopub.mobileads.MoPubView";
                break;
            default:
                return false;
        }
        try {
            // Class.forName also initializes the class; any Throwable, such as
            // ClassNotFoundException or a linkage error, counts as not available.
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
