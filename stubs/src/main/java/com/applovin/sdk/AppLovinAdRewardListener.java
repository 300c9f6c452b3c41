// Stand-in for the AppLovin SDK's AppLovinAdRewardListener: only its type is needed (the SDK
// passes null).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
