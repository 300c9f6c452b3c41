/*
 * Tests rewarded video per app placement. One IVideoEvent from createVideoAd serves every
 * placement, taking the id on each load, isReady and show call, and events carry that id, as in
 * ready:401 or finish:401:true. The own campaign downloads its video into the cache and plays it
 * in VideoActivity, while network units are driven through static click hooks on the stubs.
 * Further tests cover two placements on one network, a unit that never answers and is given up
 * after AdLoader2.LOAD_TIMEOUT, and an unfilled unit falling through to VideoActivity.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.ad.videoad.VideoActivity;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

/**
 * Rewarded video from each source, per app placement.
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
        // The video sits in the cache directory under the hash of its URL, and VideoActivity gets
        // that file's path rather than the URL.
        File cached = new File(activity.getCacheDir(), HashUtils.hash(server.url() + "/video/reward.mp4"));
        assertTrue(cached.exists());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(cached.getAbsolutePath(), started.getStringExtra("videoFilePath"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        // The player's VideoView is the first child of the content frame's first child.
        VideoView videoView = (VideoView) ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        videoView.performClick();
        // Completion is fired by hand with a null player, and that is enough to end the play with
        // a reward.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        awaitEvent("finish:401:true");
        assertEquals("[ready:401, click:401, finish:401:true]", events.list().toString());
        // The finish report's body marks the play as rewarded, and the play and impression reports
        // follow.
        assertTrue(server.requests("/at/finish").get(0).body.contains("\"rewarded\":true"));
        awaitRequest("/at/play");
        awaitRequest("/impr/4101");
    }

    private void playsThroughWithAClick(String placement, String id, Runnable click) throws Exception {
        loadAndShow(placement, id);
        click.run();
        awaitEvent("finish:" + id + ":true");
        assertEquals("[ready:" + id + ", click:" + id + ", finish:" + id + ":true]", events.list().toString());
    }

    @Test
    public void adcolony() throws Exception {
        playsThroughWithAClick(placement(416, 2, 0, "6:adcolony-zone:1"), "416", com.adcolony.sdk.AdColony::click);
        awaitRequest("/at/impr");
    }

    @Test
    public void applovin() throws Exception {
        playsThroughWithAClick(placement(417, 2, 0, "7:applovin-zone:1"), "417", com.applovin.adview.AppLovinInterstitialAd::click);
    }

    /**
     * Two placements on one network, loaded together: each one's show is heard under its own id,
     * with its own overlay and impression.
     */
    private void twoPlacementsHearTheirOwnEvents(String first, String second, Runnable click) throws Exception {
        init(first, second);
        video = AdManager.getInstance().createVideoAd(activity, events);
        for (String id : new String[] {"781", "782"}) {
            video.load(activity, id);
        }
        // Waiting for 782 is enough here, since the final event list requires that 781 was ready
        // first.
        awaitEvent("ready:782");
        for (final String id : new String[] {"781", "782"}) {
            video.show(activity, id);
            // One main-looper task is run after show before the overlay is read from the last
            // child of the content frame.
            shadowOf(Looper.getMainLooper()).runOneTask();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals("Danmaku " + id, ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
            click.run();
            awaitEvent("finish:" + id + ":true");
            // Each placement's impression is awaited by its pid in the /at/impr body before the
            // next show.
            await(() -> server.requests("/at/impr").stream().anyMatch(r -> r.body.contains("\"pid\":\"" + id + "\"")));
        }
        // After both plays, no Danmaku overlay is left showing.
        assertFalse(Danmaku.isShowing());
        assertEquals("[ready:781, ready:782, click:781, finish:781:true, click:782, finish:782:true]", events.list().toString());
    }

    @Test
    public void unity() throws Exception {
        // Unity's placement ids are the app's placement ids.
        twoPlacementsHearTheirOwnEvents(placement(781, 2, 0, "3:781:1"), placement(782, 2, 0, "3:782:1"),
                com.unity3d.ads.UnityAds::click);
    }

    @Test
    public void vungle() throws Exception {
        twoPlacementsHearTheirOwnEvents(placement(781, 2, 0, "4:vungle-a:1"), placement(782, 2, 0, "4:vungle-b:1"),
                com.vungle.publisher.VunglePub::click);
    }

    @Test
    public void unitThatNeverAnswersIsGivenUpAfterTheLoadTimeout() throws Exception {
        init(placement(781, 2, 0, "3:781:1"), placement(401, 2, 0, "3:nofill-unity:1"));
        video = AdManager.getInstance().createVideoAd(activity, events);
        video.load(activity, "781");
        video.load(activity, "401");
        awaitEvent("ready:781");
        // Unity's ready for 781 reaches the listener of 401's load: 401 stays loading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ready:781]", events.list().toString());
        // idleFor moves the main-looper clock forward by the load timeout, so the timeout for 401
        // fires and its load moves past the Unity unit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLoader2.LOAD_TIMEOUT));
        awaitEvent("ready:401");
        video.show(activity, "401");
        // The fallback for 401 is the SDK's own player, as in the first test.
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfilledUnitFallsThroughToTheNext() throws Exception {
        loadAndShow(placement(401, 2, 0, "6:nofill-zone:1"), "401");
        // The unfilled zone is skipped, and the own player is started instead.
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
