package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.ad.videoad.VideoActivity;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * Rewarded video from each source (jobs 15 to 19), per app placement.
 */
public class VideoTest extends AdTestBase {
    private IVideoEvent video;

    private void loadAndShow(String placement, String id) throws Exception {
        init(placement);
        video = AdManager.getInstance().createVideoAd(activity, events);
        video.load(activity, id);
        awaitEvent("ready:" + id);
        assertTrue(video.isReady(id));
        video.show(activity, id);
    }

    @Test
    public void ownCampaignPlaysTheCachedVideoAndSendsTheFinishReport() throws Exception {
        loadAndShow(placement(401, 2, 1), "401");
        File cached = new File(activity.getCacheDir(), HashUtils.hash(server.url() + "/video/reward.mp4"));
        assertTrue(cached.exists());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(cached.getAbsolutePath(), started.getStringExtra("videoFilePath"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        VideoView videoView = (VideoView) ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        videoView.performClick();
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        awaitEvent("finish:401:true");
        assertEquals("[ready:401, click:401, finish:401:true]", events.list().toString());
        assertTrue(server.requests("/at/finish").get(0).body.contains("\"rewarded\":true"));
        awaitRequest("/at/play");
        awaitRequest("/impr/4101");
    }

    @Test
    public void adcolony() throws Exception {
        loadAndShow(placement(416, 2, 0, "6:adcolony-zone:1"), "416");
        com.adcolony.sdk.AdColony.click();
        awaitEvent("finish:416:true");
        assertEquals("[ready:416, click:416, finish:416:true]", events.list().toString());
        awaitRequest("/at/impr");
    }

    @Test
    public void applovin() throws Exception {
        loadAndShow(placement(417, 2, 0, "7:applovin-zone:1"), "417");
        com.applovin.adview.AppLovinInterstitialAd.click();
        awaitEvent("finish:417:true");
        assertEquals("[ready:417, click:417, finish:417:true]", events.list().toString());
    }

    @Test
    public void unity() throws Exception {
        loadAndShow(placement(413, 2, 0, "3:unity-video:1"), "413");
        com.unity3d.ads.UnityAds.click();
        awaitEvent("finish:413:true");
        assertEquals("[ready:413, click:413, finish:413:true]", events.list().toString());
    }

    @Test
    public void vungleShowsTheOverlayWhilePlaying() throws Exception {
        loadAndShow(placement(414, 2, 0, "4:vungle-video:1"), "414");
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(Danmaku.isShowing());
        com.vungle.publisher.VunglePub.click();
        awaitEvent("finish:414:true");
        assertFalse(Danmaku.isShowing());
        assertEquals("[ready:414, click:414, finish:414:true]", events.list().toString());
        awaitRequest("/at/impr");
    }

    @Test
    public void unfilledUnitFallsThroughToTheNext() throws Exception {
        loadAndShow(placement(401, 2, 0, "6:nofill-zone:1"), "401");
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
