/*
 * Parses the JSON settings into a ConfigStore: the network keys, the hosts keyed by AdHostType
 * constant name, a VPN flag, and the placements keyed by integer id. The new store goes into a
 * static field that the getters below read, and they return null until an init has succeeded. Any
 * failure while parsing, such as bad JSON, an unknown host name, a missing required field or an id
 * that isn't a number, is caught and logged. init then returns null and the previous store stays
 * in place.
 */
package com.aiming.mdt.sdk.shell;

import android.content.Context;

import com.pelderix.ads.AdConfig2;
import com.pelderix.ads.AdHostType;
import com.pelderix.ads.AdUnit;
import com.pelderix.ads.ConfigStore;
import com.pelderix.ads.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the settings the app gave to AdtAds.init (their format is in the README).
 */
public class AdConfigHelper {
    /**
     * Assigned only after parsing has finished, so the getters never see a half-built store.
     */
    private static ConfigStore config;

    /**
     * Returns null, and leaves the earlier settings in place, when the settings don't parse.
     */
    public static ConfigStore init(Context context, String settings) {
        try {
            JSONObject root = new JSONObject(settings);
            ConfigStore store = new ConfigStore();
            // Missing "keys" or "hosts" objects give empty maps, because toStringMap treats null
            // as empty.
            store.setAppKeys(toStringMap(root.optJSONObject("keys")));
            Map<AdHostType, String> hosts = new HashMap<>();
            Map<String, String> hostNames = toStringMap(root.optJSONObject("hosts"));
            for (Map.Entry<String, String> host : hostNames.entrySet()) {
                // valueOf needs an exact, case-sensitive constant name. Any other name throws
                // IllegalArgumentException, the catch below turns that into a null result, and the
                // whole init fails.
                hosts.put(AdHostType.valueOf(host.getKey()), host.getValue());
            }
            store.setHosts(hosts);
            // Defaults to false when "vpn" is absent.
            store.setVpnAllowed(root.optBoolean("vpn", false));
            Map<Integer, AdConfig2> placements = new HashMap<>();
            JSONArray list = root.optJSONArray("placements");
            // A missing "placements" array leaves the map empty.
            for (int i = 0; list != null && i < list.length(); i++) {
                AdConfig2 placement = toPlacement(list.getJSONObject(i));
                // org.json's getString also returns a number as text, so "id": 101 becomes "101"
                // and then the key 101. With a repeated id, the later placement replaces the
                // earlier one. An id such as "abc" throws NumberFormatException, which fails the
                // whole init.
                placements.put(Integer.parseInt(placement.getPlacementId()), placement);
            }
            store.setPlacements(placements);
            config = store;
        } catch (Exception e) {
            Logger2.error("settings error", e);
            return null;
        }
        return config;
    }

    /**
     * "id" and "type" are required, because getString and getInt throw when a key is missing.
     * Every other field is optional: "ad_mark" defaults to 1 and "max_impressions" to the largest
     * int; the rest default to 0, false or an empty string.
     */
    private static AdConfig2 toPlacement(JSONObject json) throws Exception {
        AdConfig2 placement = new AdConfig2();
        placement.setPlacementId(json.getString("id"));
        placement.setType(json.getInt("type"));
        placement.setWeight(json.optInt("weight"));
        placement.setDanmakuEnabled(json.optBoolean("danmaku"));
        placement.setAdMark(json.optInt("ad_mark", 1));
        placement.setCidsFlag(json.optInt("cids"));
        placement.setMaxImpressions(json.optInt("max_impressions", Integer.MAX_VALUE));
        placement.setImpressionInterval(json.optInt("impression_interval"));
        placement.setVideoDuration(json.optInt("video_duration"));
        placement.setVideoSkip(json.optInt("video_skip"));
        placement.setClientSdk(json.optString("client_sdk"));
        Map<String, AdUnit> units = new HashMap<>();
        JSONArray list = json.optJSONArray("units");
        // Units are keyed by network id, so a second unit for the same network replaces the first.
        // In ExampleActivity's settings, placement 417 gets a single entry under "7".
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            AdUnit unit = new AdUnit();
            unit.setNetworkId(item.getString("network"));
            unit.setAdUnitId(item.getString("id"));
            unit.setPriority(item.optInt("priority"));
            units.put(unit.getNetworkId(), unit);
        }
        placement.setAdUnits(units);
        return placement;
    }

    private static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives every value as text. For example, {"7": 5} maps "7" to "5", and
                // a nested object becomes its JSON text.
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /**
     * Null before init.
     */
    public static ConfigStore getShellConfig(Context context) {
        // Returns the store from the last successful init, or null if there has been none.
        return config;
    }

    public static AdConfig2 getPById(String placementId) {
        return config == null ? null : config.findPlacement(placementId);
    }

    /**
     * Null before init, and also whenever the store has no host of that type.
     */
    public static String getHost(Context context, AdHostType type) {
        return config == null ? null : config.getHost(type);
    }
}
