/*
 * Binds a Facebook native ad to a NativeAdView. The media, title, description, icon and
 * call-to-action views that exist become the clickable list, and an AdChoices view is pinned to
 * the top right. The media container's contents are swapped for a Facebook media view, and the
 * whole ad view is registered for interaction. destroy unregisters the ad and drops the kept media
 * container.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class FacebookNativeEvent  implements INativeViewEvent {
    private NativeAd nativeAd;
    /**
     * Set on the first registerView only, so later calls neither recreate it nor add it to another
     * ad view.
     */
    private AdChoicesView adChoicesView;
    private MediaView mediaView;
    public FacebookNativeEvent(Context context,NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void registerView(NativeAdView nativeAdView) {
        List<View> clickableViews = new ArrayList<>();
        if (nativeAdView.getMediaView() != null) {
            mediaView = nativeAdView.getMediaView();
            clickableViews.add(mediaView);
        }
        if (nativeAdView.getTitleView() != null) {
            clickableViews.add(nativeAdView.getTitleView());
        }
        if (nativeAdView.getDescView() != null) {
            clickableViews.add(nativeAdView.getDescView());
        }
        if (nativeAdView.getIconView() != null) {
            clickableViews.add(nativeAdView.getIconView());
        }
        if (nativeAdView.getCallToActionView() != null) {
            clickableViews.add(nativeAdView.getCallToActionView());
        }

        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(nativeAdView.getContext(), nativeAd, true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            nativeAdView.addView(adChoicesView, layoutParams);
        }

        // Clears earlier content first, so repeated registration leaves one Facebook media view in
        // the container.
        if (mediaView != null) {
            mediaView.removeAllViews();
            com.facebook.ads.MediaView fbMediaView = new com.facebook.ads.MediaView(nativeAdView.getContext());
            fbMediaView.setNativeAd(nativeAd);
            mediaView.addView(fbMediaView);
        }
        nativeAd.registerViewForInteraction(nativeAdView, clickableViews);
        // Moved to the end of the child order after registration, so it draws above the other
        // children.
        if (adChoicesView != null) {
            adChoicesView.bringToFront();
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        mediaView = null;
    }
}
