// Stand-in for the Google Mobile Ads SDK's MobileAds: initialize() only accepts the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
