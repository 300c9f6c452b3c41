/*
 * Checks interstitials from the SDK's own campaigns and from each mediated network's stub. Load
 * waits for ready, and show either starts InterstitialActivity or hands off to the network; the
 * ad's click and close must reach the listener as ready, click, close. Network clicks are fired
 * through static click hooks on the stub classes, which is why showsAndPassesClickAndClose takes
 * the hook as a Runnable. Other tests cover fall-through when a unit is unfilled or its app is
 * missing, show before ready, and an unknown placement id.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Interstitials from each source.
 */
public class InterstitialTest extends AdTestBase {

    @Test
    public void ownCampaignShowsThePageAndPassesClickAndClose() throws Exception {
        init(placement(101, 4, 1));
        IInterstitialEvent ad = AdManager.getInstance().createInterstitialAd(activity, "101", events);
        ad.load(activity);
        awaitEvent("ready");
        assertTrue(ad.isReady());
        ad.show(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        // The impression for campaign 1101 is sent on show, before the page activity is even
        // built.
        awaitRequest("/impr/1101");

        ActivityController<InterstitialActivity> page = Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        WebView webView = findWebView(page.get());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(server.url() + "/iv?"));
        // The page's JavaScript interface named "sdk" is the bridge, and calling it directly acts
        // as the script on the page would.
        JsBridgeBase sdk = (JsBridgeBase) shadowOf(webView).getJavascriptInterface("sdk");
        sdk.click();
        sdk.close();
        assertEquals("[ready, click, close]", events.list().toString());
        // Close both reports to the listener and finishes the page.
        assertTrue(page.get().isFinishing());
    }

    /**
     * Shared path for the mediated networks: close is awaited rather than checked at once because
     * it can arrive after click.run() returns.
     */
    private void showsAndPassesClickAndClose(String placement, String id, Runnable click) throws Exception {
        init(placement);
        IInterstitialEvent ad = AdManager.getInstance().createInterstitialAd(activity, id, events);
        ad.load(activity);
        awaitEvent("ready");
        assertTrue(ad.isReady());
        ad.show(activity);
        click.run();
        awaitEvent("close");
        assertEquals("[ready, click, close]", events.list().toString());
    }

    @Test
    public void admob() throws Exception {
        showsAndPassesClickAndClose(placement(111, 4, 0, "1:admob-unit:1"), "111", com.google.android.gms.ads.InterstitialAd::click);
    }

    @Test
    public void facebookWhenItsAppIsInstalled() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        showsAndPassesClickAndClose(placement(112, 4, 0, "2:fb-unit:1"), "112", com.facebook.ads.InterstitialAd::click);
    }

    @Test
    public void mopub() throws Exception {
        showsAndPassesClickAndClose(placement(118, 4, 0, "8:mopub-unit:1"), "118", com.mopub.mobileads.MoPubInterstitial::click);
    }

    @Test
    public void applovinReportsItsImpressionAndClick() throws Exception {
        showsAndPassesClickAndClose(placement(117, 4, 0, "7:applovin-zone:1"), "117", com.applovin.adview.AppLovinInterstitialAd::click);
        awaitRequest("/at/impr");
        // The AppLovin impression report carries the app's placement id in its JSON body.
        assertTrue(server.requests("/at/impr").get(0).body.contains("\"pid\":\"117\""));
        awaitRequest("/at/click");
    }

    @Test
    public void applovinWithoutVideoReportsItsClose() throws Exception {
        showsAndPassesClickAndClose(placement(117, 4, 0, "7:static-zone:1"), "117", com.applovin.adview.AppLovinInterstitialAd::click);
    }

    @Test
    public void applovinPreloadedAtInitShowsFromInsideReady() throws Exception {
        init(placement(706, 4, 0, "7:applovin-preloaded:1"));
        // Idling lets the preload started by init finish before the ad is created, so ready can
        // come straight out of load.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the anonymous listener reach the ad, which is assigned only
        // after the listener exists.
        final IInterstitialEvent[] ad = new IInterstitialEvent[1];
        final Events heard = new Events() {
            @Override
            public void onADReady() {
                super.onADReady();
                // Show and the click hook run from inside onADReady, so this checks that a
                // re-entrant show still yields ready, click, close in order.
                ad[0].show(activity);
                com.applovin.adview.AppLovinInterstitialAd.click();
            }
        };
        ad[0] = AdManager.getInstance().createInterstitialAd(activity, "706", heard);
        ad[0].load(activity);
        await(() -> heard.list().contains("close"));
        assertEquals("[ready, click, close]", heard.list().toString());
    }

    @Test
    public void unity() throws Exception {
        // Unity's placement ids are the app's placement ids.
        showsAndPassesClickAndClose(placement(113, 4, 0, "3:113:1"), "113", com.unity3d.ads.UnityAds::click);
        awaitRequest("/at/click");
    }

    /**
     * Always creates placement 101, whatever the placement string says; both callers pass a 101
     * placement whose only network unit must be skipped, so the own campaign page is expected.
     */
    private void ownCampaignIsShown(String placement) throws Exception {
        init(placement);
        IInterstitialEvent ad = AdManager.getInstance().createInterstitialAd(activity, "101", events);
        ad.load(activity);
        awaitEvent("ready");
        ad.show(activity);
        assertEquals(InterstitialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfilledUnitFallsThroughToTheNext() throws Exception {
        ownCampaignIsShown(placement(101, 4, 0, "1:nofill-unit:1"));
    }

    @Test
    public void facebookUnitIsLeftOutWithoutItsApp() throws Exception {
        ownCampaignIsShown(placement(101, 4, 0, "2:fb-unit:1"));
    }

    @Test
    public void showBeforeReadyShowsAndReportsNothing() {
        init(placement(101, 4, 1));
        AdManager.getInstance().createInterstitialAd(activity, "101", events).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[]", events.list().toString());
    }

    @Test
    public void unknownPlacementAnswers2003() {
        init(placement(101, 4, 1));
        // An unknown id gives null at once and reports code 2003 through the listener passed in.
        assertNull(AdManager.getInstance().createInterstitialAd(activity, "999", events));
        assertEquals("[fail:2003]", events.list().toString());
    }

    /**
     * The WebView is searched among the children of the content frame's first child, and a layout
     * without one fails the test.
     */
    static WebView findWebView(android.app.Activity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) {
                return (WebView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no WebView");
    }
}
