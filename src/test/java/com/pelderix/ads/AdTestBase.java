/*
 * Base for the SDK's integration tests under Robolectric. Each test gets a fresh AdServer and
 * Activity, init points AdtAds at that server with placements built by placement, and Events
 * records every listener call as a string. The SDK works on its own threads and posts results to
 * the main looper. So tests wait with await, which idles the looper until the condition holds,
 * instead of asserting right after a call.
 */
package com.pelderix.ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.bean.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AdServer;

/**
 * Runs the SDK the way an app does: the ad server stand-in, AdtAds.init with settings pointing
 * at it, and a listener that writes down what it hears.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected AdServer server;
    protected Activity activity;
    /**
     * One recorder per test instance, passed to the ad calls as their listener.
     */
    protected final Events events = new Events();

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the SDK with these placements (see placement()).
     */
    protected void init(String... placements) {
        // The sdk host is the server's URL, so every report and request the SDK makes lands on the
        // server, where awaitRequest can see it.
        AdtAds.init(activity, "{\"hosts\": {\"sdk\": \"" + server.url() + "\"}, \"vpn\": true,"
                + " \"keys\": {\"1\": \"admob-app\", \"3\": \"unity-game\", \"4\": \"vungle-app\", \"7\": \"applovin-key\"},"
                + " \"placements\": [" + String.join(",", placements) + "]}");
    }

    /**
     * A placement; units are "network:unitId:priority".
     */
    protected static String placement(int id, int type, int weight, String... units) {
        // Example: placement(311, 0, 0, "1:admob-banner:1") yields {"id": 311, "type": 0,
        // "weight": 0, "danmaku": true, "cids": 1, "max_impressions": 1, "units": [{"network":
        // "1", "id": "admob-banner", "priority": 1}]}; with no units the array stays empty.
        StringBuilder json = new StringBuilder("{\"id\": " + id + ", \"type\": " + type + ", \"weight\": " + weight
                + ", \"danmaku\": true, \"cids\": 1, \"max_impressions\": 1, \"units\": [");
        for (int i = 0; i < units.length; i++) {
            // A unit with fewer than three parts throws ArrayIndexOutOfBoundsException, and unit
            // ids cannot contain a colon; priority is written unquoted, so it must be numeric
            // text.
            String[] unit = units[i].split(":");
            json.append(i == 0 ? "" : ",").append("{\"network\": \"").append(unit[0]).append("\", \"id\": \"")
                    .append(unit[1]).append("\", \"priority\": ").append(unit[2]).append("}");
        }
        return json.append("]}").toString();
    }

    /**
     * Runs the main looper until the condition holds, while the SDK's threads and the server
     * work.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline of 15 s; fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            // Runs whatever the SDK has posted to the main thread, such as listener calls from
            // runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Gives worker and server threads time to progress between checks.
            Thread.sleep(10);
        }
        // A final idle flushes anything posted between the last check and the return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void awaitEvent(final String event) throws Exception {
        await(() -> events.list().contains(event));
    }

    protected void awaitRequest(final String path) throws Exception {
        await(() -> !server.requests(path).isEmpty());
    }

    /**
     * What the app's listener heard, in order.
     */
    protected static class Events implements InteractiveAdListener, BannerAdListener, NativeAdListener, VideoAdListener {
        /**
         * Written from listener calls and read by the test thread, so every access goes through
         * the synchronized methods.
         */
        private final List<String> heard = new ArrayList<>();
        AdInfo info;

        synchronized List<String> list() {
            // Returns a copy, so a caller can scan it while new events arrive.
            return new ArrayList<>(heard);
        }

        private synchronized void add(String event) {
            heard.add(event);
        }

        @Override
        public void onADReady() {
            add("ready");
        }

        @Override
        public void onADFail(String error) {
            add("fail:" + error);
        }

        @Override
        public void onADClick() {
            add("click");
        }

        @Override
        public void onADClose() {
            add("close");
        }

        @Override
        public void onADReady(AdInfo info) {
            // Kept so a test can inspect the ad that was reported ready.
            this.info = info;
            add("ready:" + info.getTitle());
        }

        @Override
        public void onADClick(AdInfo info) {
            add("click:" + info.getTitle());
        }

        /**
         * The video and native ready overloads share the "ready:" prefix, followed by the
         * placement id or the title.
         */
        @Override
        public void onADReady(String placementId) {
            add("ready:" + placementId);
        }

        @Override
        public void onADClick(String placementId) {
            add("click:" + placementId);
        }

        @Override
        public void onAdFinish(String placementId, boolean rewarded) {
            add("finish:" + placementId + ":" + rewarded);
        }
    }
}
