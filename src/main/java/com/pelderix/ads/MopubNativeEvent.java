/*
 * Binds a MoPub native ad to a NativeAdView by routing clicks through a hidden call-to-action
 * button. Each asset view that exists gets a ClickListener that forwards to that button.
 * buildAdLayout then adds the button and a 15 dp privacy icon at the top right before the ad is
 * prepared and rendered into the view. When the adapter holds image bytes, the media container
 * shows the decoded bitmap stretched to fill it. The adapter's ids tie these steps together.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.util.DensityUtil;
import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MopubNativeEvent implements INativeViewEvent {
    private MoPubNativeAdapter adapter;
    private NativeAd nativeAd;
    private MediaView mediaView;

    public MopubNativeEvent(Context context, MoPubNativeAdapter adapter, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
    }

    @Override
    public void registerView(final NativeAdView adView) {
        List<View> clickableViews = new ArrayList<>();

        if (adView.getMediaView() != null) {
            mediaView = adView.getMediaView();
            clickableViews.add(mediaView);
        }

        if (adView.getTitleView() != null) {
            clickableViews.add(adView.getTitleView());
        }
        if (adView.getDescView() != null) {
            clickableViews.add(adView.getDescView());
        }
        if (adView.getIconView() != null) {
            clickableViews.add(adView.getIconView());
        }
        if (adView.getCallToActionView() != null) {
            clickableViews.add(adView.getCallToActionView());
        }

        // The button is looked up only at click time, so these listeners can be set before
        // buildAdLayout adds it.
        for (View clickableView : clickableViews) {
            if (clickableView != null) {
                clickableView.setOnClickListener(new ClickListener(this, adView));
            }
        }
        // Without image bytes, the media container keeps its current content and the ClickListener
        // from the loop above.
        if (adapter.getImageBytes() != null) {
            if (mediaView != null) {
                // Clearing first leaves one image view even when registerView runs again.
                mediaView.removeAllViews();
                ImageView imageView = new ImageView(adView.getContext());
                mediaView.addView(imageView);
                imageView.setImageBitmap(BitmapScaler.decodeScaled(adapter.getImageBytes()));
                // A view gets layout params only from addView, so these are set after adding.
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Replaces the ClickListener set in the loop above with an inline one that
                // forwards the same way.
                mediaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // forward the click to the hidden call-to-action button
                        adView.findViewById(MoPubNativeAdapter.callToActionId).callOnClick();
                    }
                });
            }
        }
        buildAdLayout(adView);
    }

    /**
     * Any failure here, including from the MoPub calls, is logged by message and swallowed, so
     * registerView returns normally.
     */
    private void buildAdLayout(RelativeLayout adView) {
        try {
            adView.setId(MoPubNativeAdapter.mainLayoutId);
            // hidden button that receives the forwarded clicks
            Button btn = new Button(adView.getContext());
            btn.setId(MoPubNativeAdapter.callToActionId);
            // Gone keeps it out of layout and sight; it is reached only through findViewById and
            // callOnClick.
            btn.setVisibility(View.GONE);
            adView.addView(btn);

            ImageView privacyIconView = new ImageView(adView.getContext());
            privacyIconView.setId(MoPubNativeAdapter.privacyIconId);
            adView.addView(privacyIconView);

            int iconSize = DensityUtil.dip2px(adView.getContext(), 15);
            privacyIconView.getLayoutParams().width = iconSize;
            privacyIconView.getLayoutParams().height = iconSize;
            ((RelativeLayout.LayoutParams) privacyIconView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) privacyIconView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Both MoPub calls get the ad view with the hidden button and privacy icon already
            // added.
            nativeAd.prepare(adView);
            nativeAd.renderAdView(adView);
        } catch (Throwable e) {
            Logger2.debug(e.getMessage());
        }
    }

    @Override
    public void destroy() {
    }
}
