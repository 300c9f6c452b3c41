/*
 * Wraps AppLovin's rewarded interstitial behind the AdBase2 contract. loadAd resolves an SDK
 * instance from the shell config's app key and preloads an ad, and LoadListener reports the
 * outcome to the VideoAdManager callback. showAd plays the ad only once isReady sees the SDK, the
 * interstitial and a finished preload. It wires VideoPlaybackListener for start and end events and
 * an inline listener for clicks. The sdk and interstitial fields are set only by loadAd, so showAd
 * does nothing until loadAd has run.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.lang.reflect.Method;

public class AppLovinAdapter extends AdBase2 {
    private AppLovinSdk sdk;
    private AppLovinIncentivizedInterstitial interstitial;
    /**
     * May be null; every report call checks it first, and the listener classes read it through the
     * owner.
     */
    VideoAdManager callback;
    boolean danmakuEnabled;
    AdConfig2 adInfo;
    String zoneId;

    /**
     * Stores the arguments only; no SDK work happens until loadAd.
     */
    public AppLovinAdapter(AdConfig2 adInfo, String zoneId, boolean danmaku, VideoAdManager callback) {
        this.callback = callback;
        this.danmakuEnabled = danmaku;
        this.adInfo = adInfo;
        this.zoneId = zoneId;
    }

    @Override
    public void loadAd(Activity act) {
        if (act == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }
        // A missing shell config and a missing SDK instance both report code 2015, so the manager
        // hears of the failure instead of waiting for a ready event.
        ConfigStore shellConfig = AdConfigHelper.getShellConfig(act);
        if (shellConfig == null) {
            if (callback != null) {
                callback.reportFail(act, this, "2015", zoneId);
            }
            Logger2.debug("empty shellConfig");
            return;
        }
        sdk = AppLovinSdk.getInstance(shellConfig.getAppKeys().get("7"), new AppLovinSdkSettings(), act);
        if (sdk == null) {
            if (callback != null) {
                callback.reportFail(act, this, "2015", zoneId);
            }
            Logger2.debug("empty lovin");
            return;
        }
        // Each call builds a fresh interstitial and replaces any earlier one; LoadListener keeps
        // the Activity passed here for its reports.
        interstitial = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
        interstitial.preload(new LoadListener(this, act));
    }

    @Override
    public void showAd(Activity act) {
        if (act==null) {
            Log.d("adt_ads", "empty activity");
            return;
        }
        if (isReady(adInfo.getPlacementId())) {
            interstitial.show(act, null,
                    new VideoPlaybackListener(this, act),
                    new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd ad) {}

                        @Override
                        public void adHidden(AppLovinAd ad) {
                            // This preload has no listener, so it produces no reportReady or
                            // reportFail; isReady still sees its result through
                            // isAdReadyToDisplay.
                            interstitial.preload(null);
                        }
                    }, new AppLovinAdClickListener() {

                        @Override
                        public void adClicked(AppLovinAd ad) {
                            Logger2.debug("AppLovin-onClicked");
                            if (callback != null) {
                                callback.reportClick(act, AppLovinAdapter.this, ad.getZoneId());
                            }
                        }
                    }
            );
        } else {
            // Nothing is reported to the callback when a show is attempted too early.
            Logger2.debug("AppLovin show but not ready");
        }
    }

    @Override
    public String getAdName() {
        // Same literal as the app-key lookup in loadAd and the name passed to Danmaku.show.
        return "7";
    }

    // Reads the ad's target URL through reflection and returns the store id after "details?id=", or "" if none.
    static String extractStoreId(Object ad) {
        if (ad == null) {
            return "";
        }
        try {
            Method m = ad.getClass().getDeclaredMethod("a");
            m.setAccessible(true);
            Object v = m.invoke(ad);
            if (v == null) {
                return "";
            }
            m = v.getClass().getDeclaredMethod("a");
            m.setAccessible(true);
            String url = m.invoke(v).toString();
            // Example: a URL containing details?id=com.example.game" yields com.example.game; 11
            // is the length of "details?id=", and the result stops at the next double quote.
            if (!url.contains("details?id=")) {
                return "";
            }
            if (url.indexOf("details?id=") == -1) {
                return "";
            }
            url = url.substring(url.indexOf("details?id=") + 11, url.length());
            // If no quote follows, indexOf gives -1 and substring throws; the catch then returns
            // an empty string, as it does when a reflected method is missing.
            url = url.substring(0, url.indexOf("\""));
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isReady(String placementId) {
        // Stays false until loadAd has built the interstitial and a preload has finished.
        if (sdk!=null) {
            if (interstitial!=null) {
                if (interstitial.isAdReadyToDisplay()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void destroy(Context context) {
        // Only the overlay is hidden; the SDK and interstitial are left as they are.
        if (danmakuEnabled) {
            Danmaku.hide();
        }
    }
}
