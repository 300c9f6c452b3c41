// Stand-in for the AppLovin SDK's AppLovinSdk: one instance per SDK key (null for a null key).
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(String key, AppLovinSdkSettings settings, Context context) {
        if (key == null) {
            return null;
        }
        return instances.computeIfAbsent(key, k -> new AppLovinSdk());
    }

    /**
     * Does nothing here, unlike the real SDK, which starts initializing.
     */
    public void initializeSdk() {
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
