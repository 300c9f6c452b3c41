/*
 * Tests startup through init. The settings make placements known to AdManager and set the sdk
 * host, the network stubs are started, and debug logging depends on a log file. A later unreadable
 * settings string leaves the earlier placements in place.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start: AdtAds.init reads the settings and starts the networks.
 */
public class StartTest extends AdTestBase {

    @Test
    public void initReadsTheSettingsAndStartsTheNetworks() throws Exception {
        // A log.txt in the files directory is created before init; debugLoggingIsOffWithoutLogFile
        // shows that Logger2.debug prints nothing without it.
        new File(activity.getFilesDir(), "log.txt").createNewFile();
        init(placement(101, 4, 1, "7:applovin-inter:1", "4:vungle-a:1"), placement(201, 1, 1),
                placement(401, 2, 1, "7:applovin-reward:1"));
        assertNotNull(AdManager.getInstance().createInterstitialAd(activity, "101", events));
        assertNotNull(AdManager.getInstance().createNativeAd(activity, "201", events));
        assertNull(AdManager.getInstance().createInterstitialAd(activity, "999", events));
        assertEquals("[fail:2003]", events.list().toString());
        assertEquals(server.url(), AdConfigHelper.getHost(activity, AdHostType.sdk));

        // The network starts finish later, so this waits for Vungle's success flag and for
        // AppLovin's queued interstitial zone.
        await(() -> VungleManager.success && AppLovinManager.pollAd("applovin-inter") != null);
        assertTrue(com.unity3d.ads.UnityAds.isInitialized());
        // only the interstitial placement's zone is queued; video zones preload in the SDK
        assertNull(AppLovinManager.pollAd("applovin-reward"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("cast extra event imp init success")));
    }

    @Test
    public void debugLoggingIsOffWithoutLogFile() {
        init(placement(101, 4, 1));
        ShadowLog.clear();
        Logger2.debug("hidden");
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("hidden")));
    }

    @Test
    public void unreadableSettingsKeepTheEarlierOnes() {
        init(placement(101, 4, 1));
        // Invalid JSON is passed to init directly, and placement 101 from the first init must
        // still be found.
        com.aiming.mdt.sdk.AdtAds.init(activity, "{not json");
        assertNotNull(AdConfigHelper.getPById("101"));
    }
}
