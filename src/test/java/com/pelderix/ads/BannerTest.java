/*
 * Checks banners end to end. loadAndShow starts the SDK with one placement, puts an empty
 * RelativeLayout in the activity, asks AdManager for a 320 by 50 banner there and waits for ready.
 * Each test then checks the view the SDK added and the events heard after a click.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;

import org.junit.Test;

/**
 * Banners from each source in the app's container.
 */
public class BannerTest extends AdTestBase {
    private RelativeLayout container;

    private void loadAndShow(String placement, String id) throws Exception {
        init(placement);
        container = new RelativeLayout(activity);
        // Set as the activity's content, so the banner's view is added to a layout in the window.
        activity.setContentView(container);
        IBannerEvent banner = AdManager.getInstance().createBannerAd(container, id, events);
        banner.loadAndShow(activity, 320, 50);
        awaitEvent("ready");
    }

    @Test
    public void ownCampaignShowsItsImageAndOpensTheTarget() throws Exception {
        loadAndShow(placement(301, 0, 1), "301");
        assertTrue(container.getChildAt(0) instanceof ImageView);
        // Waits until the server has the impression request before clicking, so the click does not
        // race it.
        awaitRequest("/impr/3101");
        container.getChildAt(0).performClick();
        assertEquals("[ready, click]", events.list().toString());
        // The click starts an activity whose data URI is the landing page the test server gives
        // for this campaign.
        assertEquals("https://example.com/landing/3101", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void admob() throws Exception {
        loadAndShow(placement(311, 0, 0, "1:admob-banner:1"), "311");
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        com.google.android.gms.ads.InterstitialAd.click();
        assertEquals("[ready, click]", events.list().toString());
    }

    @Test
    public void mopub() throws Exception {
        loadAndShow(placement(318, 0, 0, "8:mopub-banner:1"), "318");
        assertTrue(container.getChildAt(0) instanceof com.mopub.mobileads.MoPubView);
        com.mopub.mobileads.MoPubInterstitial.click();
        assertEquals("[ready, click]", events.list().toString());
    }

    @Test
    public void nullContainerAnswers2011() throws Exception {
        init(placement(301, 0, 1));
        // A null container still gets a listener answer, 2011, instead of an exception.
        AdManager.getInstance().createBannerAd(null, "301", events).loadAndShow(activity, 320, 50);
        awaitEvent("fail:2011");
    }
}
