// Stand-in for the AppLovin SDK's AppLovinSdkSettings: no settings are needed.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
