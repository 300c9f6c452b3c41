/*
 * Wraps an AppLovin interstitial in the session base and reports load, failure, click and close to
 * an InterstitialAd2 listener. load finds an SDK key in the shell config and gets the SDK. It then
 * takes a preloaded ad for the zone from AppLovinManager or requests one, and builds the dialog
 * with its click, playback and display listeners. The load callbacks store the ad and set
 * adLoaded, and isReady combines these with the sdk and dialog that load sets. show renders the
 * stored ad once, video start sends an impression and may show Danmaku, and hiding the dialog
 * reports close.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.sdk.AppLovinInternalSdkSettings;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Acts as its own AppLovinAdLoadListener, so loadNextAdForZoneId delivers results to adReceived or
 * failedToReceiveAd on this instance.
 */
public class AppLovinInterstitialAdapter extends AdSessionBase implements
        AppLovinAdLoadListener {

    /**
     * Created anew on each load call, and show renders pendingAd through it.
     */
    private AppLovinInterstitialAdDialog interstitialDialog;
    /**
     * The ad that show renders. load resets it to null, and only adReceived sets it, for an ad
     * whose zone equals zoneId.
     */
    private AppLovinAd pendingAd;
    AdConfig2 config;
    String zoneId;
    private AppLovinSdk sdk;
    InterstitialAd2 listener;

    public AppLovinInterstitialAdapter(final AdConfig2 config, final String zoneId, final InterstitialAd2 listener) {
        super(listener);
        this.listener = listener;
        this.config = config;
        this.zoneId = zoneId;
        // Read once here, so later config changes do not alter whether Danmaku is shown or hidden.
        danmakuEnabled = config.isDanmakuEnabled();
    }

    @Override
    public String getAdName() {
        return "7";
    }

    private boolean adLoaded = false;
    boolean danmakuEnabled;

    /**
     * Clears any earlier ad first, so isReady stays false until adReceived accepts an ad for this
     * zone.
     */
    @Override
    public void load(final Context context) {

        adLoaded = false;
        pendingAd = null;
        // pendingAd was just cleared, so isReady stays false after each early return below, even
        // if sdk and the dialog remain from an earlier load.
        if (context == null) {
            if (listener != null)
                listener.notifyFailed(this, "2008");
            Logger2.debug("Applovin interstitialAd empty context");
            return;
        }
        final ConfigStore shellConfig = AdConfigHelper.getShellConfig(context);

        if (null == shellConfig) {
            if (listener != null)
                listener.notifyFailed(this, "2009");
            Logger2.debug("empty shellConfig");
            return;
        }

        // The SDK key is looked up under the same string that getAdName returns.
        String key = shellConfig.getAppKeys().get(
                "7");

        sdk = AppLovinSdk.getInstance(key,
                new AppLovinInternalSdkSettings(context), context);
        if (null == sdk) {
            if (listener != null)
                listener.notifyFailed(this, "2009");
            Logger2.debug("empty Applovin interstitialAd");
            return;
        }
        final AppLovinAdService adService = sdk.getAdService();

        // A preloaded ad is handed to adReceived synchronously, before the dialog exists. That is
        // harmless, because show checks isReady, which also requires the dialog.
        final AppLovinAd ad = AppLovinManager.pollAd(zoneId);
        if (null != ad) { // ad pre-loaded
            Logger2.debug("has preloaded for applovin :" + zoneId);
            adReceived(ad);
        } else {
            // The result arrives later through adReceived or failedToReceiveAd, possibly after the
            // dialog below has been built.
            adService.loadNextAdForZoneId(zoneId, this);
        }

        // Built after the ad request; the listeners below capture this call's context along with
        // config and zoneId.
        interstitialDialog = AppLovinInterstitialAd.create(sdk, context);
        interstitialDialog
                .setAdClickListener(new AppLovinAdClickListener() {

                    @Override
                    public void adClicked(final AppLovinAd clickedAd) {
                        Logger2.debug("AppLovin-interstitialad-onClicked");
                        if (listener != null)
                            listener.onAdClicked(AppLovinInterstitialAdapter.this);

                        // Passes AdClickHandler's validity check for config and the clicked ad on
                        // to AdManager.
                        AdManager.getInstance().handleEvent(context, getAdName(), zoneId, AdClickHandler.isValidSlot(config, 7), clickedAd);
                    }
                });

        interstitialDialog
                .setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {

                    @Override
                    public void videoPlaybackEnded(final AppLovinAd endedAd,
                                                   final double percentViewed, final boolean fullyWatched) {
                    }

                    @Override
                    public void videoPlaybackBegan(final AppLovinAd startedAd) {
                        Logger2.debug("AppLovin-onOpened");
                        // packageName may be "", and the impression report and Danmaku.show still run
                        // with it.
                        final String packageName = extractPackageName(startedAd);
                        EventTracker.sendReport(context, new JSONObject(), "/at/impr",
                                packageName, Integer.toString(6), config.getPlacementId());
                        // Danmaku is shown only if enabled at construction, and hidden again in
                        // adHidden or destroy.
                        if (danmakuEnabled)
                            Danmaku.show(context, config.getPlacementId(), "7", packageName);

                    }
                });

        // The dialog closes after its video, and a non-video ad has none: close is told here.
        interstitialDialog
                .setAdDisplayListener(new AppLovinAdDisplayListener() {

                    @Override
                    public void adDisplayed(final AppLovinAd shownAd) {
                    }

                    @Override
                    public void adHidden(final AppLovinAd hiddenAd) {
                        Logger2.debug("AppLovin-interstitial-onClosed");
                        if (listener != null)
                            listener.notifyClose();
                        // Only Danmaku.hide is posted to the UI thread; notifyClose above runs on
                        // the callback's thread.
                        AdtAds.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (danmakuEnabled)
                                    Danmaku.hide();
                            }
                        });
                    }
                });

    }

    @Override
    public void show(Context context) {

        // A null context returns without notifying the listener, unlike load, which reports a
        // failure.
        if (context == null) {
            Logger2.debug("Applovin-interstitialAd empty context");
            return;
        }
        if (!isReady()) {
            if (listener != null)
                listener.notifyFailed(this, "2007");

            Logger2.debug("AppLovin not ready");
            return;
        }
        // Clearing adLoaded after showing makes a second show report "2007" until load runs
        // again. The same ad is never shown twice.
        interstitialDialog.showAndRender(pendingAd);
        adLoaded = false;
    }

    @Override
    public boolean isReady() {
        // All four conditions are needed: load sets sdk and the dialog, while adReceived sets
        // pendingAd and adLoaded.
        return null != sdk && null != pendingAd && null != interstitialDialog
                && adLoaded;

    }

    /**
     * Hides Danmaku on the calling thread and leaves the dialog, sdk and stored ad as they are.
     */
    @Override
    public void destroy() {
        if (danmakuEnabled)
            Danmaku.hide();
    }

    // Reads the store link of the ad by reflection and returns the text after "details?id=" up to the next quote
    private static String extractPackageName(final Object ad) {
        // "" is the result for a null ad, a missing link, or any failure in the steps below.
        String pkg = "";
        if (null == ad)
            return pkg;
        try {
            // getDeclaredMethod looks only at the ad's own class, so a method "a" inherited from a
            // superclass is not found and the exception is caught.
            final Method m = ad.getClass().getDeclaredMethod("a");
            m.setAccessible(true);
            final Object r = m.invoke(ad);
            if (null == r)
                return pkg;

            final Method m1 = r.getClass().getDeclaredMethod("a");
            m1.setAccessible(true);
            // A null result here makes toString throw, which the catch turns into "".
            String r1 = m1.invoke(r).toString();
            if (!r1.contains("details?id="))
                return pkg;
            int idx = r1.indexOf("details?id=");
            if (idx == -1)
                return pkg;
            // For example, text holding details?id=com.example.app" gives com.example.app after
            // this step and the next.
            r1 = r1.substring(idx + "details?id=".length(), r1.length());
            idx = r1.indexOf("\"");
            // With no quote after the id, indexOf gives -1 and substring throws, so the catch
            // returns "".
            r1 = r1.substring(0, idx);
            pkg = r1;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return pkg;
    }

    @Override
    public void adReceived(final AppLovinAd ad) {
        // Set before the zone check, so adLoaded is true even for a rejected ad. After a fresh
        // load, isReady still stays false then because pendingAd is null.
        adLoaded = true;
        Logger2.debug("AppLovin-interstitialad-Loaded");
        // A null ad, or one from another zone, is reported as failure "2001" and not stored.
        if (null != ad && TextUtils.equals(zoneId, ad.getZoneId())) {
            Logger2.debug("AppLovin-interstitialad-Loaded video");
            pendingAd = ad;
            if (listener != null)
                listener.notifyLoaded(this);
        } else {
            Logger2.debug("AppLovin-interstitialad-Loaded is not video");
            if (listener != null)
                listener.notifyFailed(this, "2001");
        }
    }

    @Override
    public void failedToReceiveAd(final int errorCode) {
        Logger2.debug("AppLovin-interstitial-failed to load with error code " + errorCode);
        if (listener != null)
            listener.notifyFailed(this, "2001");
    }

}
