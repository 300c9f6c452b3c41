/*
 * Checks native ads from the own campaigns and from the AdMob, Facebook and MoPub stubs, each
 * registered on a NativeAdView that the test lays out as an app would. loadAndRegister waits until
 * the listener holds the ad info. It then builds the view with title, description, icon,
 * call-to-action and media children, and only after that asks for the view event and registers the
 * view. The fields keep those views for the assertions.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

import org.junit.Test;

/**
 * Native ads from each source, registered on the app's own layout.
 */
public class NativeTest extends AdTestBase {
    private NativeAdView view;
    private TextView title;
    private MediaView media;
    private INativeViewEvent viewEvent;

    private void loadAndRegister(String placement, String id) throws Exception {
        init(placement);
        INativeEvent ad = AdManager.getInstance().createNativeAd(activity, id, events);
        ad.load();
        // Ready is detected through the info the listener keeps, which later assertions read for
        // the title and description.
        await(() -> events.info != null);
        view = new NativeAdView(activity);
        title = new TextView(activity);
        TextView desc = new TextView(activity);
        ImageView icon = new ImageView(activity);
        TextView action = new TextView(activity);
        media = new MediaView(activity);
        for (android.view.View child : new android.view.View[]{title, desc, icon, action, media}) {
            view.addView(child);
        }
        view.setTitleView(title);
        view.setDescView(desc);
        view.setIconView(icon);
        view.setCallToActionView(action);
        view.setMediaView(media);
        activity.setContentView(view);
        viewEvent = ad.getNativeViewEvent(activity);
        viewEvent.registerView(view);
    }

    @Test
    public void ownCampaignFillsTheMediaViewAndCountsTheImpression() throws Exception {
        loadAndRegister(placement(201, 1, 1), "201");
        assertEquals("[ready:Sample native ad]", events.list().toString());
        assertEquals("A short line of native ad text", events.info.getDesc());
        // The own campaign fills the MediaView with a plain ImageView, and so does MoPub, while
        // AdMob and Facebook put their own media view classes there.
        assertTrue(media.getChildAt(0) instanceof ImageView);
        awaitRequest("/impr/2101");
        title.performClick();
        assertEquals("[ready:Sample native ad, click:Sample native ad]", events.list().toString());
        // A click opens the campaign's landing page through an intent that carries that URL as its
        // data.
        assertEquals("https://example.com/landing/2101", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void admob() throws Exception {
        loadAndRegister(placement(211, 1, 0, "1:admob-native:1"), "211");
        // a second registration on the same view keeps the one ad view in it
        viewEvent.registerView(view);
        assertEquals(1, view.getChildCount());
        assertTrue(media.getChildAt(0) instanceof com.google.android.gms.ads.formats.MediaView);
        // AdMob's click is fired through the same static hook the interstitial tests use, and the
        // click event is the second entry, after ready.
        com.google.android.gms.ads.InterstitialAd.click();
        assertEquals("click:" + events.info.getTitle(), events.list().get(1));
    }

    @Test
    public void facebook() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        loadAndRegister(placement(212, 1, 0, "2:fb-native:1"), "212");
        assertTrue(media.getChildAt(0) instanceof com.facebook.ads.MediaView);
        // Facebook clicks come from the app's own title view, and they also send an /at/click
        // report.
        title.performClick();
        assertEquals("click:" + events.info.getTitle(), events.list().get(1));
        awaitRequest("/at/click");
    }

    @Test
    public void mopubShowsItsImageAndForwardsClicks() throws Exception {
        loadAndRegister(placement(218, 1, 0, "8:mopub-native:1"), "218");
        assertTrue(media.getChildAt(0) instanceof ImageView);
        title.performClick();
        assertEquals("click:" + events.info.getTitle(), events.list().get(1));
    }

    @Test
    public void viewBeforeReadyAnswers2007() {
        init(placement(201, 1, 1));
        INativeEvent ad = AdManager.getInstance().createNativeAd(activity, "201", events);
        // Asking for the view event before any load gives null and reports code 2007 at once.
        assertNull(ad.getNativeViewEvent(activity));
        assertEquals("[fail:2007]", events.list().toString());
    }
}
