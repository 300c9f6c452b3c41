/*
 * A small label of white 10-sp text on a black background with alpha 153 of 255 (about 60%
 * opaque). The padding is in pixels because setPadding takes raw pixels.
 */
package com.aiming.mdt.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The small "Ad" mark shown over the SDK's own ads.
 */
public class AdtAdMarketView extends TextView {
    public AdtAdMarketView(Context context) {
        super(context);
        setText("Ad");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(153, 0, 0, 0));
        setPadding(6, 2, 6, 2);
    }
}
