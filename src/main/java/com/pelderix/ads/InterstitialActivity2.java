/*
 * Shows a full-screen web interstitial ad inside an activity that hands its lifecycle to this
 * object. onCreate reads the ad's parameters from the launching intent, finds the listener
 * registered for the placement, and builds a WebView. The WebView serves requests from app-cache
 * files when they exist, exposes a JavaScript bridge named "sdk" for click and close, and can
 * carry an ad mark pinned to the bottom left. It then loads the SDK host's interstitial endpoint.
 * onDestroy removes the view on the UI thread and drops the activity reference, bridge and
 * listener, so callbacks check these for null before use.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialActivityEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class InterstitialActivity2 implements IInterstitialActivityEvent {
    private AdWebView webView;
    private RelativeLayout rootLayout;
    InterstitialAdListener adListener;
    /**
     * Held weakly so that WebView and bridge callbacks, which can outlive the screen, do not keep
     * the activity alive. onDestroy nulls it, so users check both the field and get().
     */
    WeakReference<Activity> activityRef;

    int sceneCode;

    String placementId;
    String packageName;
    String oriData;
    private String campaignId;
    private String creativeId;
    /**
     * Defaults to 1, so the ad mark is shown unless the intent passes another value.
     */
    private int adMark = 1;

    String adUrl;
    private String playUrl;
    boolean isWebView = false;

    private JsBridgeBase jsBridge;

    @Override
    public void onCreate(Activity activity) {
        rootLayout = new RelativeLayout(activity);
        rootLayout.removeAllViews();
        activity.setContentView(rootLayout);

        activityRef = new WeakReference<>(activity);

        placementId = activity.getIntent().getStringExtra("placementId");

        // May be null when nothing is registered for this placement id, which is why every call on
        // it is guarded.
        adListener = InterstitialAdRegistry.getInstance().findListener(placementId);

        adUrl = activity.getIntent().getStringExtra("adUrl");
        playUrl = activity.getIntent().getStringExtra("play_url");
        isWebView = activity.getIntent().getBooleanExtra("iswebview", false);
        oriData = activity.getIntent().getStringExtra("ori_data");
        campaignId = activity.getIntent().getStringExtra("campaign_id");
        creativeId = activity.getIntent().getStringExtra("creative_id");
        adMark = activity.getIntent().getIntExtra("ad_mark", 1);
        packageName = activity.getIntent().getStringExtra("packageName");
        // Defaults to 0 when the intent lacks "sc"; it is only forwarded to the click handler.
        sceneCode = activity.getIntent().getIntExtra("sc", 0);

        // Must come after the extras are read, because the bridge and the request URL are built
        // from these fields.
        initWebView(activity);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Activity activity) {
        webView = new AdWebView(activity);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation back into the same WebView and returns true, so the
                // system does not hand the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger2.debug("response url:" + url);

                // Read once: onDestroy may clear the field while this runs on a worker thread.
                WeakReference<Activity> ref = activityRef;
                if (ref == null)
                {
                    return super.shouldInterceptRequest(view, url);
                }
                // The activity may already be collected; then no cache lookup happens and the
                // request goes to the network.
                Activity activity = ref.get();

                if (activity != null) {

                    try {
                        // Two cache entries are tried per URL, named by the hash of the URL and by
                        // the hash of the URL plus "preload"; the first that exists wins.
                        File fileCache = new File(activity.getCacheDir(),
                                HashUtils.hash(url));
                        File fileVideoPreLoad = new File(activity.getCacheDir(),
                                HashUtils.hash(url + "preload"));

                        File file;
                        if (fileCache.exists()) {
                            file = fileCache;
                        } else if (fileVideoPreLoad.exists()) {
                            file = fileVideoPreLoad;
                        } else {
                            file = null;
                        }

                        if (file != null && file.exists()) {
                            InputStream is = new FileInputStream(file);
                            // The MIME type comes from the URL's file extension, and the encoding
                            // is left null. A URL without a known extension yields a null type.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            String mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(extension);
                            Logger2.debug("has cached file :" + url);
                            return new WebResourceResponse(mimeType,
                                    null, is);
                        }
                    } catch (Exception e) {
                        // Any failure opening the cached file is only logged, and the request
                        // falls through to the default network load.
                        Logger2.error("webView cache error", e);
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }
        });

        rootLayout.addView(webView);
        // Layout params exist only once the view has been added, so sizing has to follow addView.
        webView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Methods marked @JavascriptInterface are called by the page on a WebView background
        // thread, not the UI thread.
        jsBridge = new JsBridgeBase(activity, placementId, oriData) {
            @JavascriptInterface
            @Override
            public void click() {
                if (adListener != null) {
                    adListener.onADClick();
                }
                if (activityRef != null) {
                    Activity activity = activityRef.get();

                    if(activity != null){
                        AdClickHandler.openClickTarget(activity,placementId,
                                adUrl,isWebView, sceneCode, packageName, oriData);
                    }

                }
            }

            @JavascriptInterface
            @Override
            public void close() {
                if (adListener != null) {
                    adListener.onADClose();
                }
                if (activityRef != null) {
                    Activity activity = activityRef.get();

                    if(activity != null){
                        activity.finish();
                    }
                }
            }
        };
        // Registered before loadUrl, so scripts on the loaded page can reach the bridge as the
        // "sdk" object from the start.
        webView.addJavascriptInterface(jsBridge
                , "sdk");

        if(adMark == 1){
            AdtAdMarketView markView = new AdtAdMarketView(activity);
            rootLayout.addView(markView);

            // The cast holds because addView into a RelativeLayout gives the child default
            // RelativeLayout.LayoutParams.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) markView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The mark was added after the WebView; bringing it to front keeps it drawn on top of
            // the ad page.
            markView.bringToFront();
        }

        // Fixed values plus the placement, campaign and creative ids read in onCreate are appended
        // as a query string to the configured SDK host.
        String ivUrl = AdConfigHelper.getHost(
                activity,
                AdHostType.sdk) + "/iv?" + new FormBuilder()
                .add("v","2")
                .add("plat","1")
                .add("sdkv", "4.5.7")
                .add("mv", 127)
                .add("pid", placementId)
                .add("cid", campaignId)
                .add("ctid", creativeId)
                .encodeUtf8();

        Logger2.debug("iv:" + ivUrl);

        webView.loadUrl(ivUrl);
    }

    @Override
    public void onDestroy(Activity activity) {
        // View teardown is posted to the UI thread, while the field clearing below runs at once
        // and may finish before it.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(rootLayout != null && webView != null) {
                    rootLayout.removeView(webView);
                    webView.destroy();
                }
            }
        });
        if(activityRef != null){
            activityRef.clear();
        }
        activityRef = null;
        if(jsBridge != null)
        {
           jsBridge.onDestroy();
        }
        jsBridge = null;
        adListener = null;

    }

    @Override
    public void onBackPressed(Activity activity) {
        // Only notifies the listener; nothing here finishes the activity.
        if (adListener != null) {
            adListener.onADClose();
        }
    }
}
