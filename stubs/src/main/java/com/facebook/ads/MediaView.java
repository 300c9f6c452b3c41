// Stand-in for the Facebook Audience Network SDK's MediaView: an empty FrameLayout; the ad set on
// it is not rendered.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
