/*
 * Tests the server-side campaign path below the ad objects. PlacementLoader answers through a
 * CampaignCache callback with either a campaign or an error message, and ImpressionTracker records
 * displays that later loads respect. The helpers for AES, hashing, bitmap caching and scaling,
 * device info, weighted drawing and HTTP are checked on their own. load clears the answers and
 * blocks until the callback has given one, so each call's result is read from a fresh list.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's own campaigns from the ad server, and the helpers on that path.
 */
public class ServerPathTest extends AdTestBase {
    /**
     * Holds the campaign ids or error messages from the last load, while campaign keeps the last
     * loaded AdInfo2.
     */
    private final List<String> answers = new ArrayList<>();
    private AdInfo2 campaign;

    private void load(String placementId) throws Exception {
        answers.clear();
        PlacementInfo info = new PlacementInfo();
        info.setPlacementId(placementId);
        PlacementLoader.getInstance().loadPlacement(activity, info, new CampaignCache.CampaignCallback() {
            @Override
            public void onCampaign(AdInfo2 loaded) {
                campaign = loaded;
                answers.add(loaded.getCampaignId());
            }

            @Override
            public void onError(String message) {
                answers.add(message);
            }
        });
        await(() -> !answers.isEmpty());
    }

    @Test
    public void loadPlacementAnswersTheCampaignsOfThePlacement() throws Exception {
        init(placement(101, 4, 1), placement(999, 4, 1));
        load("101");
        assertEquals("[1101]", answers.toString());
        assertEquals(server.url() + "/img/interstitial.png", campaign.getMainImgUrl());
        assertEquals("com.example.app1101", campaign.getPackageName());
        load("999");
        assertEquals("[empty campaign]", answers.toString());
        PlacementHelper.callLoadReport(activity, new PlacementInfo(), "1", "3");
        awaitRequest("/lr");
        // replaceAll drops everything up to the last &, so this asserts that the final query
        // parameter is t=3, taken from the last argument of callLoadReport.
        assertEquals("t=3", server.requests("/lr").get(0).query.replaceAll(".*&", ""));
    }

    @Test
    public void cappedCampaignIsLeftOutAndTrackersAreCalled() throws Exception {
        init(placement(101, 4, 1));
        // Seeds the c_cache preferences with an entry for placement 101 and campaign 1101 under an
        // earlier day's key.
        activity.getSharedPreferences("c_cache", Context.MODE_PRIVATE).edit().putString("20000101_101_1101", "{}").commit();
        load("101");
        // Recording a display of 1101 makes the next load of placement 101 leave it out and answer
        // 1102.
        ImpressionTracker.getInstance().displayCampaign(activity, campaign, "101");
        awaitRequest("/impr/1101");
        load("101");
        assertEquals("[1102]", answers.toString());
        // The second /cl request sends the left-out campaign id in its cids list.
        assertTrue(server.requests("/cl").get(1).body.contains("\"cids\":[1101]"));
        // entries of earlier days are dropped
        assertFalse(activity.getSharedPreferences("c_cache", Context.MODE_PRIVATE).contains("20000101_101_1101"));
    }

    @Test
    public void noHostMeansNoLoad() throws Exception {
        com.aiming.mdt.sdk.shell.AdConfigHelper.init(activity, "{\"placements\": []}");
        load("101");
        // Settings without any host make the load answer "empty host" through onError.
        assertEquals("[empty host]", answers.toString());
    }

    @Test
    public void aesRoundTripsAndHashIsMd5() throws Exception {
        byte[] encrypted = AesHelper.encryptString("{\"pid\":\"101\"}");
        assertEquals("{\"pid\":\"101\"}", AesHelper.decryptToString(encrypted));
        assertArrayEquals(new byte[]{1, 2}, AesHelper.decryptBytes(AesHelper.encryptBytes(new byte[]{1, 2})));
        // Bytes that are not valid ciphertext give null from decryptToString instead of an
        // exception.
        assertNull(AesHelper.decryptToString(new byte[]{1, 2, 3}));
        // This is the standard MD5 of "abc", so hash returns the digest as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hash("abc"));
    }

    @Test
    public void bitmapsAreCachedAndScaledDown() throws Exception {
        init(placement(101, 4, 1));
        final byte[][] loaded = new byte[1][];
        String url = server.url() + "/img/x.png";
        BitmapCache.getInstance().loadImage(activity, url, new BitmapCache.LoadCallback() {
            @Override
            public void onError(String reason) {
            }

            @Override
            public void onLoaded(byte[] bytes) {
                loaded[0] = bytes;
            }
        });
        await(() -> loaded[0] != null);
        // The downloaded image is stored in the cache directory under the hash of its URL.
        assertTrue(new File(activity.getCacheDir(), HashUtils.hash(url)).exists());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap scaled = BitmapScaler.decodeScaled(png.toByteArray());
        // A 2000×1000 image comes back 768 wide and 384 high: 768/2000 = 0.384 and 1000 × 0.384 =
        // 384, so the aspect ratio is kept.
        assertEquals(768, scaled.getWidth());
        assertEquals(384, scaled.getHeight());
    }

    @Test
    public void deviceInfoAndWeightedDraw() {
        assertEquals("android", new DeviceInfo(activity).platform);
        DeviceInfo2 info = DeviceInfo2.getInstance(activity);
        assertNotNull(info.getInfo("gaid"));
        assertEquals(activity.getPackageName(), info.getInfo("package_name"));
        // The uuid is stable across calls on the same instance.
        assertEquals(info.getUuid(activity), info.getUuid(activity));

        AdUnit heavy = new AdUnit();
        AdUnit light = new AdUnit();
        Map<AdUnit, Integer> weights = new HashMap<>();
        weights.put(heavy, 1000000);
        weights.put(light, 1);
        weights.put(null, 0);
        // drawWeightedKeys consumes the map it is given and returns every key, the null one
        // included, in draw order.
        List<AdUnit> order = DeviceInfo2.drawWeightedKeys(weights);
        assertEquals(3, order.size());
        assertTrue(weights.isEmpty());
        // a zero weight is never drawn while others are left, so it comes last
        assertNull(order.get(2));
        // A single key is returned even when its weight is zero.
        assertEquals(heavy, DeviceInfo2.pickWeightedKey(java.util.Collections.singletonMap(heavy, 0)));
    }

    @Test
    public void httpHelperGetsAndPosts() throws Exception {
        final List<JSONObject> got = new ArrayList<>();
        HttpHelper.ResponseCallback callback = new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                got.add(response);
            }

            @Override
            public void onError(JSONObject errorResponse) {
                got.add(errorResponse);
            }
        };
        HttpHelper.sendPost(server.url() + "/at/test", 0, "{\"a\":1}", callback, null, null);
        // The callbacks have run by the time sendPost returns, so results are read at once; each
        // one is an object with req and resp parts.
        assertEquals("{}", got.get(0).getJSONObject("resp").getString("content"));
        assertEquals("{\"a\":1}", server.requests("/at/test").get(0).body);
        HttpHelper.sendGet(server.url() + "/impr/7", callback, null, null);
        assertEquals(server.url() + "/impr/7", got.get(1).getJSONObject("req").getString("url"));
        HttpHelper.sendGet(server.url() + "/missing", callback, null, null);
        // Both callbacks add to the same list, so these checks show only the content and not which
        // callback ran; a 404 carries "Not Found" in resp.content.
        assertEquals("Not Found", got.get(2).getJSONObject("resp").getString("content"));
        HttpHelper.sendGet("http://127.0.0.1:1/none", callback, null, null);
        // Nothing listens on port 1, so the connection fails and the object has a "request error"
        // key.
        assertTrue(got.get(3).has("request error"));
        HttpHelper.sendPost(server.url() + "/missing", 0, "{}", callback, null, null);
        assertEquals("Not Found", got.get(4).getJSONObject("resp").getString("content"));
    }
}
