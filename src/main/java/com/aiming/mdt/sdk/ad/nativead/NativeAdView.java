/*
 * A RelativeLayout that holds the app's own views and records which view shows the title, the
 * description, the icon, the call to action and the media. The fields are plain references set by
 * the app, and nothing here checks that they are children of this layout. Each getter returns null
 * until its setter has been called. ExampleActivity sets only the title and media views, so the
 * others stay null there.
 */
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The app's native ad layout: it holds the app's own views and names which of them shows what.
 */
public class NativeAdView extends RelativeLayout {
    private View titleView;
    private View descView;
    private View iconView;
    private View callToActionView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }
}
