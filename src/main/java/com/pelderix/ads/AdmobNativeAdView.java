/*
 * Adapts an AdMob unified native ad to a mediation SDK's NativeAdView. The constructor attaches an
 * inner RelativeLayout to the AdMob ad view. registerView maps the host's title, description,
 * icon, call-to-action and media views onto that ad view, moves the host's other children into the
 * inner layout, then nests the ad view inside the host. destroy releases the ad view.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

@SuppressLint("ViewConstructor")
public class AdmobNativeAdView implements INativeViewEvent {

    private UnifiedNativeAdView adView;
    private UnifiedNativeAd nativeAd;

    public AdmobNativeAdView(Context context, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        this.adView = adView;
        this.nativeAd = nativeAd;
        contentLayout = new RelativeLayout(context);
        adView.addView(contentLayout);
    }

    /**
     * Holds the host's original children once they are moved, so they render inside adView; it
     * receives the host's padding.
     */
    private RelativeLayout contentLayout;
    private MediaView mediaView;

    @Override
    public void destroy() {
        Log.d("adt", "AdmobNativeAdView destroy");
        if (adView != null) {
            adView.destroy();
        }
        mediaView = null;
    }

    @Override
    public void registerView(NativeAdView nativeView) {
        if (nativeAd == null) {
            Log.w("adt", "empty unifiedNativeAd");
        }
        if (nativeView.getMediaView() != null) {
            mediaView = nativeView.getMediaView();
            nativeView.setMediaView(mediaView);
        }

        if (nativeView.getTitleView() != null) {
            adView.setHeadlineView(nativeView.getTitleView());
        }

        if (nativeView.getDescView() != null) {
            adView.setBodyView(nativeView.getDescView());
        }

        if (nativeView.getIconView() != null) {
            adView.setIconView(nativeView.getIconView());
        }

        if (nativeView.getCallToActionView() != null) {
            adView.setCallToActionView(nativeView.getCallToActionView());
        }

        // Empties the host's media container and adds an AdMob MediaView centred in it, since
        // AdMob renders media only through its own view.
        if (mediaView != null) {
            mediaView.removeAllViews();
            com.google.android.gms.ads.formats.MediaView admobMediaView = new com.google.android.gms.ads.formats.MediaView(nativeView.getContext());
            mediaView.addView(admobMediaView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) admobMediaView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setMediaView(admobMediaView);
        }

        int childNum = nativeView.getChildCount();
        for (int i = 0; i < childNum; i++) {
            View child = nativeView.getChildAt(i);
            // Skips a UnifiedNativeAdView child, so the ad view added by an earlier call is not
            // moved into its own content layout.
            if (!(child instanceof UnifiedNativeAdView)) {
                //先删除再添加
                nativeView.removeView(child);
                contentLayout.addView(child);
                // the following children have shifted down by one index
                i--;
                childNum--;
            }
        }

        // Binds the ad after its asset views are registered above, so AdMob links clicks and
        // impressions to them.
        adView.setNativeAd(nativeAd);
        // On a repeated call the ad view is already in nativeView, with its padding moved.
        if (adView.getParent() == nativeView) {
            return;
        }
        nativeView.addView(adView);
        // Moves the host's padding onto the inner layout, so adView fills the host while the
        // content keeps its inset.
        contentLayout.setPadding(nativeView.getPaddingLeft(), nativeView.getPaddingTop(),
            nativeView.getPaddingRight(), nativeView.getPaddingBottom());

        // Cleared so the inset is not applied twice.
        nativeView.setPadding(0, 0, 0, 0);
    }
}
