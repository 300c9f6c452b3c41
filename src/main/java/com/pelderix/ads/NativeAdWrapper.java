package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;

import java.util.Iterator;
import java.util.List;

public class NativeAdWrapper extends AdLoader2 implements INativeEvent{
    private NativeAdListener adListener;

    /**
     * listen ad response from AdLoader, dispatch ready ad.
     */
    @Override
    protected void onAdResponse(AdBase ad) {
        // Ads arriving here must be NativeAd2; any other AdBase throws ClassCastException.
        dispatchReady((NativeAd2) ad);
    }

    /**
     * Load the requested ad.
     */
    @Override
    protected void onAdRequest(AdBase ad) {
        loadAd((NativeAd2) ad);
    }

    /**
     * Forward native ad view click event to the listener.
     */
    @Override
    public void onAdClick(AdBase ad) {
        notifyClick((NativeAd2) ad);
    }

    /**
     * constructor
     */
    public NativeAdWrapper(Context context, AdConfig2 config, NativeAdListener listener) {
        adListener = listener;
        initialize(context, config, 1);
    }


    /**
     * request ad, by building a advertise list.
     */
    @Override
    protected List<NativeAd2> requestAds(Context context, AdConfig2 config) {
        return AdListFactory.getInstance().buildAdViews(context, config, this);
    }

    /**
     * Load ad
     */
    @Override
    public void load() {
        // Load report "3" is sent before loadAds starts.
        PlacementHelper.callLoadReport(context, placementInfo, "0", "3");
        loadAds();
    }

    /**
     * get native ad view
     */
    @Override
    public INativeViewEvent getNativeViewEvent(Context context) {
        INativeViewEvent view = null;
        // Returns null when context is null (fail code "2008") or when no ad has loaded (fail code
        // "2007"); with no listener set, both fail silently.
        if (context != null) {
            // The getNativeAdview action is reported before the view is created.
            if (loadedAd != null) {
                ((NativeAd2) loadedAd).reportResult(context, "getNativeAdview", 5, AdConfig3.getSessionId(), 1);
                view = ((NativeAd2) loadedAd).createNativeView(context);
            }
            else if (adListener != null) {
                adListener.onADFail("2007");
            }
        } else {
            if (adListener != null) {
                adListener.onADFail("2008");
            }
        }
        return view;
    }

    /**
     * release ad view and data.
     */
    @Override
    public void destroy() {
        if (candidate != null) {
            ((NativeAd2) candidate).destroy();
        }
        if (ads != null) {
            Iterator<NativeAd2> iterator = ads.iterator();
            while (iterator.hasNext()) {
                NativeAd2 nativeAd = iterator.next();
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        }
    }

    protected void loadAd(NativeAd2 ad) {
        if (ad != null) {
            // only report ads other than the current candidate
            if (ad != candidate) {
                PlacementHelper.callLoadReport(context, placementInfo, ad.getAdName(), "1");
            }
            // The candidate skips the report above but is still loaded.
            ad.load();
        }
    }

    @Override
    protected void report(String error) {
        if (adListener != null) {
            adListener.onADFail(error);
        }
    }

    /**
     * Report load result and notify the listener.
     */
    protected void dispatchReady(NativeAd2 ad) {
        // The "4" load report is sent even when no listener is set; only the callback depends on
        // the listener.
        PlacementHelper.callLoadReport(context, placementInfo, "0", "4");
        if (adListener != null) {
            // A ready ad without ad info becomes failure "2013" instead of a ready callback.
            if (ad.getAdInfo() != null) {
                adListener.onADReady(ad.getAdInfo());
            } else {
                adListener.onADFail("2013");
            }
        }
    }


    /**
     * Report onclick event.
     */
    public void notifyClick(NativeAd2 ad) {
        if (adListener != null) {
            // The ad is only dereferenced when a listener exists, so a null ad with no listener
            // goes unnoticed.
            if (ad.getAdInfo() == null) {
                adListener.onADFail("2013");
            } else {
                adListener.onADClick(ad.getAdInfo());
            }
        }
    }
}
