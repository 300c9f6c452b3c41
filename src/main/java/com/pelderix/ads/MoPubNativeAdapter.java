/*
 * Adapts a MoPub static native ad to the NativeAd2 contract. load() sends a MoPubNative request
 * with this object as the listener, and the network answers through onNativeLoad or onNativeFail.
 * A successful answer is kept, its text fields are copied into an AdInfo, and the main image is
 * fetched through BitmapCache. The reporter is told the ad loaded or failed only when that fetch
 * ends. createNativeView wraps the kept ad in a MopubNativeEvent, and destroy releases that view
 * and the ad.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The adapter is its own MoPub network listener, so the load callbacks run against this instance
 * and write its fields directly.
 */
public class MoPubNativeAdapter extends NativeAd2 implements MoPubNative.MoPubNativeNetworkListener {
    // Counters stepped by every method; some of their values make a method throw.
    static int opCounter = 0;
    static int opState2;
    private static final AtomicInteger idSource;
    /**
     * These ids are static, so every adapter instance binds the same three view ids in its
     * ViewBinder.
     */
    public static final int mainLayoutId;
    public static final int privacyIconId;
    public static final int callToActionId;
    /**
     * Set only in onNativeLoad when the request was not cancelled, and null until then.
     */
    private NativeAd nativeAd;
    /**
     * Main image bytes from BitmapCache, read through getImageBytes; cleared at the start of each
     * onNativeLoad and set to null when the image fetch fails.
     */
    byte[] imageBytes;
    private int bannerWidth = 1200;
    private int bannerHeight = 627;
    private Context context;
    private AdConfig2 adConfig;
    private String adUnitId;

    static {
        opState2 = 1;
        idSource = new AtomicInteger(1);
        // Trace: idSource starts at 1 and nextId returns the value before its increment, so
        // mainLayoutId, privacyIconId and callToActionId get 1, 2 and 3 in that order.
        mainLayoutId = nextId();
        privacyIconId = nextId();
        callToActionId = nextId();
        int i = opCounter + 28 - 1;
        opState2 = i % 128;
        if (i % 2 == 0) {
        }
    }

    /**
     * This and the next two accessors hand the inherited reporter to the anonymous callback
     * classes in onNativeLoad: this one to the image error path, loadReporter to the image success
     * path, clickReporter to the click listener.
     */
    static NativeAdWrapper errorReporter(MoPubNativeAdapter adapter) {
        int i = opCounter + 51;
        opState2 = i % 128;
        NativeAdWrapper wrapper = adapter.reporter;
        if (i % 2 == 0) {
            int ignored = 91 / 0;
        }
        return wrapper;
    }

    static NativeAdWrapper loadReporter(MoPubNativeAdapter adapter) {
        int i = opState2 + 63;
        opCounter = i % 128;
        if (i % 2 != 0) {
        }
        NativeAdWrapper wrapper = adapter.reporter;
        int i2 = opCounter + 19;
        opState2 = i2 % 128;
        if (i2 % 2 == 0) {
            int ignored = 80 / 0;
        }
        return wrapper;
    }

    static NativeAdWrapper clickReporter(MoPubNativeAdapter adapter) {
        int i = opCounter + 121;
        opState2 = i % 128;
        if (i % 2 == 0) {
        }
        NativeAdWrapper wrapper = adapter.reporter;
        int i2 = opCounter + 1;
        opState2 = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return wrapper;
    }

    /**
     * Sets the adapter's imageBytes and returns the same array, so the image callbacks can store
     * their result before they notify the reporter.
     */
    static byte[] storeImageBytes(MoPubNativeAdapter adapter, byte[] bytes) {
        int i = opCounter + 51;
        opState2 = i % 128;
        adapter.imageBytes = bytes;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return bytes;
    }

    public MoPubNativeAdapter(Context context, AdConfig2 adConfig, String adUnitId, NativeAdWrapper nativeAdWrapper) {
        super(nativeAdWrapper);
        this.context = context;
        this.adConfig = adConfig;
        this.adUnitId = adUnitId;

    }

    @Override
    public String getAdName() {
        int i = opState2 + 5;
        opCounter = i % 128;
        if (i % 2 != 0) {
        }
        int i2 = opState2 + 105;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Every instance reports the same fixed name.
        return "8";
    }

    @Override
    public void load() {
        // The flag is cleared before the request goes out, so the answer to this request is used
        // unless the flag is set again before onNativeLoad runs.
        cancelled.set(false);
        ViewBinder viewBinder = new ViewBinder.Builder(mainLayoutId).privacyInformationIconImageId(privacyIconId).callToActionId(callToActionId).build();
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // Passing this as the listener routes the network's answer to onNativeLoad or onNativeFail
        // on this adapter.
        MoPubNative moPubNative = new MoPubNative(context, adUnitId, this);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.makeRequest();
        int i = opState2 + 45;
        opCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public INativeViewEvent createNativeView(Context viewContext) {
        int i = opCounter + 43;
        opState2 = i % 128;
        if (i % 2 == 0) {
        }
        // Any earlier view event is destroyed before it is replaced, so each adapter keeps at most
        // one live view event.
        if (nativeViewEvent != null) {
            int i2 = opState2 + 17;
            opCounter = i2 % 128;
            nativeViewEvent.destroy();
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        // The view is built from nativeAd as it stands now; before a successful load that value is
        // null.
        nativeViewEvent = new MopubNativeEvent(viewContext, this, nativeAd);
        INativeViewEvent nativeView = nativeViewEvent;
        int i3 = opCounter + 125;
        opState2 = i3 % 128;
        if (i3 % 2 == 0) {
            int ignored = 42 / 0;
        }
        return nativeView;
    }

    @Override
    public void destroy() {
        int i = opState2 + 123;
        opCounter = i % 128;
        if (i % 2 != 0) {
        }
        // The view is released before the ad it renders.
        if (nativeViewEvent != null) {
            int i2 = opState2 + 125;
            opCounter = i2 % 128;
            nativeViewEvent.destroy();
            if (i2 % 2 != 0) {
                ((MoPubNativeAdapter) null).superHashCode();
            }
        }
        // adInfo is cleared only when an ad was kept; without a loaded ad it is left as it is.
        if (nativeAd != null) {
            int i3 = opCounter + 109;
            opState2 = i3 % 128;
            if (i3 % 2 == 0) {
            }
            nativeAd.destroy();
            adInfo = null;
            int i4 = opState2 + 121;
            opCounter = i4 % 128;
        }
        int i5 = opCounter + 103;
        opState2 = i5 % 128;
        if (i5 % 2 == 0) {
        }
    }

    public byte[] getImageBytes() {
        int i = opState2 + 115;
        opCounter = i % 128;
        byte[] bytes = imageBytes;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return bytes;
    }

    public void onNativeLoad(NativeAd ad) {
        int i = opState2 + 33;
        opCounter = i % 128;
        // Bytes from an earlier load are dropped first, so getImageBytes does not return an old
        // image while the new one is fetched.
        imageBytes = null;
        boolean isCancelled = cancelled.get();
        if (i % 2 != 0) {
            ((MoPubNativeAdapter) null).superHashCode();
        }
        // If the request was cancelled, the ad is ignored and nothing is reported to the reporter.
        if (!isCancelled) {
            try {
                nativeAd = ad;
                // Clicks are forwarded to the reporter; impressions are not passed on.
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    private static int opCounter = 0;
                    private static int opState2 = 1;

                    public void onClick(View view) {
                        int i = opState2 + 57;
                        opCounter = i % 128;
                        if (i % 2 != 0) {
                        }
                        // Clicks are forwarded to the reporter through onAdClicked, with this
                        // adapter as the source.
                        clickReporter(MoPubNativeAdapter.this).onAdClicked(MoPubNativeAdapter.this);
                        int i2 = opState2 + 15;
                        opCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }

                    public void onImpression(View view) {
                        int i = opCounter + 91;
                        opState2 = i % 128;
                        if (i % 2 == 0) {
                        }
                    }
                });
                BaseNativeAd base = ad.getBaseNativeAd();
                // The cast expects the static renderer to produce a StaticNativeAd; any other type
                // throws ClassCastException, which the catch below reports as failure "2004".
                StaticNativeAd staticNativeAd = (StaticNativeAd) base;
                adInfo = new AdInfo();
                adInfo.setDesc(staticNativeAd.getText());
                adInfo.setType(3);
                adInfo.setIconUrl(staticNativeAd.getIconImageUrl());
                adInfo.setCallToActionText(staticNativeAd.getCallToAction());
                adInfo.setTitle(staticNativeAd.getTitle());
                // The text fields are already in adInfo here, but success is reported only after
                // the main image fetch ends, in one of the two callbacks below.
                BitmapCache.getInstance().loadImage(context, staticNativeAd.getMainImageUrl(), new BitmapCache.LoadCallback() {
                    private static int callActualImpress = 0;
                    private static int abs = 1;

                    @Override
                    public void onLoaded(byte[] bytes) {
                        int i = abs + 29;
                        callActualImpress = i % 128;
                        if (i % 2 != 0) {
                        }
                        // Bytes are stored before notifyLoaded, so a reporter that calls
                        // getImageBytes during the callback already sees them.
                        storeImageBytes(MoPubNativeAdapter.this, bytes);
                        loadReporter(MoPubNativeAdapter.this).notifyLoaded(MoPubNativeAdapter.this);
                        int i2 = callActualImpress + 67;
                        abs = i2 % 128;
                        if (i2 % 2 == 0) {
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        int i = abs + 117;
                        callActualImpress = i % 128;
                        // On an image error the bytes stay null and the failure carries
                        // BitmapCache's own reason string, even though the text fields were
                        // filled.
                        storeImageBytes(MoPubNativeAdapter.this, null);
                        errorReporter(MoPubNativeAdapter.this).notifyFailed(MoPubNativeAdapter.this, reason);
                        if (i % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }
                });
                int i2 = opState2 + 43;
                opCounter = i2 % 128;
            } catch (Exception ex) {
                reporter.notifyFailed(this, "2004");
                Logger2.error("MoPub error:", ex);
            }
        }
        int i3 = opState2 + 19;
        opCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Every network failure is reported with the same code "2001"; MoPub's specific error code
     * only goes to the debug log.
     */
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        String error = "MoPub errorCode : " + nativeErrorCode.toString();
        reporter.notifyFailed(this, "2001");
        Logger2.debug(error);
        int i = opState2 + 67;
        opCounter = i % 128;
        if (i % 2 != 0) {
        }
    }

    // Next view id from idSource, kept within 24 bits.
    private static int nextId() {
        // Compare-and-set loop: if another thread changes idSource between get and compareAndSet,
        // the attempt is retried, so each caller gets a distinct value.
        while (true) {
            int current = idSource.get();
            int next = current + 1;
            // Ids stay within 24 bits; once the increment would pass 16777215, the stored next
            // value wraps to 0 or 1, depending on the parity of the counter.
            if (next > 16777215) {
                int i = opCounter + 121;
                opState2 = i % 128;
                if (i % 2 == 0) {
                    next = 0;
                } else {
                    next = 1;
                }
                int i2 = opCounter + 56 - 1;
                opState2 = i2 % 128;
            }
            if (idSource.compareAndSet(current, next)) {
                int i = opState2 + 23;
                opCounter = i % 128;
                int i2 = opCounter + 99;
                opState2 = i2 % 128;
                // Returns the value before the increment, which is why the first id handed out is
                // 1.
                return current;
            }
            int i = opState2 + 1;
            opCounter = i % 128;
        }
    }

    /**
     * Gives the inherited hashCode, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
