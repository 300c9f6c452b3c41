/*
 * The SDK's entry point. init parses the settings through AdConfigHelper and stops at once when
 * they don't parse. Otherwise it starts each ad network helper whose SDK CoreInfo reports as
 * present, passing the parsed config, and then starts the cast and web-view helpers in every case.
 * runOnUiThread moves callbacks onto the main thread.
 */
package com.aiming.mdt.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.pelderix.ads.AdMobInitializer;
import com.pelderix.ads.AppLovinManager;
import com.pelderix.ads.CastInitializer;
import com.pelderix.ads.ConfigStore;
import com.pelderix.ads.CoreInfo;
import com.pelderix.ads.UnityAdsManager;
import com.pelderix.ads.VungleManager;
import com.pelderix.ads.WebViewManager;

/**
 * The SDK's start: the app calls init once with its settings (see README), then creates ads
 * through AdManager.
 */
public class AdtAds {

    public static void init(Activity activity, String settings) {
        // A null result means the settings didn't parse. No network is started then, and any
        // settings from an earlier successful init stay in AdConfigHelper.
        ConfigStore config = AdConfigHelper.init(activity, settings);
        if (config == null) {
            return;
        }
        // Each network is started only when its SDK is in the app.
        if (CoreInfo.isNetworkAvailable("1")) {
            AdMobInitializer.initAdMob(activity, config);
        }
        if (CoreInfo.isNetworkAvailable("4")) {
            VungleManager.initialize(activity, config);
        }
        if (CoreInfo.isNetworkAvailable("3")) {
            UnityAdsManager.initialize(activity, config);
        }
        if (CoreInfo.isNetworkAvailable("7")) {
            AppLovinManager.initialize(activity, config);
        }
        // These two run whichever networks are present.
        new CastInitializer().init(activity);
        WebViewManager.getInstance().init(activity);
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. There the runnable
        // runs before this method returns; from any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
