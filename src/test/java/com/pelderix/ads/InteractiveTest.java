/*
 * Drives the SDK's own interactive ad end to end: load waits for the ready event, and show starts
 * InteractiveActivity with the campaign URL and sends the impression. The test then builds that
 * activity from the same intent, checks its WebView and calls the page's "sdk" JavaScript bridge.
 * A second test shows that calling show before ready starts nothing and reports nothing.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The SDK's own interactive ad.
 */
public class InteractiveTest extends AdTestBase {

    @Test
    public void opensTheCampaignPageAndPassesClickAndClose() throws Exception {
        init(placement(501, 3, 1));
        IInteractiveEvent ad = AdManager.getInstance().createInteractiveAd(activity, "501", events);
        ad.load(activity);
        awaitEvent("ready");
        assertTrue(ad.isReady());
        ad.show(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The page URL carries placement 501 and campaign 5101, and the impression path uses the
        // campaign id.
        assertEquals(server.url() + "/iv?pid=501&cid=5101", started.getStringExtra("adurl"));
        awaitRequest("/impr/5101");

        // Robolectric only records the started intent, so the page is built from it by hand to run
        // its WebView.
        ActivityController<InteractiveActivity> page = Robolectric.buildActivity(InteractiveActivity.class, started).setup();
        WebView webView = findWebView(page.get());
        assertEquals(server.url() + "/iv?pid=501&cid=5101", shadowOf(webView).getLastLoadedUrl());
        ((JsBridgeBase) shadowOf(webView).getJavascriptInterface("sdk")).click();
        ((JsBridgeBase) shadowOf(webView).getJavascriptInterface("sdk")).close();
        page.destroy();
        assertEquals("[ready, click, close]", events.list().toString());
    }

    @Test
    public void showBeforeReadyShowsAndReportsNothing() {
        init(placement(501, 3, 1));
        AdManager.getInstance().createInteractiveAd(activity, "501", events).show(activity);
        // Idling the main looper runs anything show posted before the test checks that nothing
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[]", events.list().toString());
    }

    /**
     * Here the WebView is the direct first child of the content frame, unlike the interstitial
     * layout, which nests it one level deeper.
     */
    private static WebView findWebView(InteractiveActivity activity) {
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
