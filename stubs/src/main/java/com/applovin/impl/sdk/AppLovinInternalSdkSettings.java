// Stand-in for the AppLovin SDK's AppLovinInternalSdkSettings: settings built from a Context.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinInternalSdkSettings extends AppLovinSdkSettings {
    public AppLovinInternalSdkSettings(Context context) {
    }
}
