/*
 * Shows the web page named by the "adurl" extra in an AdWebView and exposes a bridge object to the
 * page under the name "sdk". The bridge's click is sent to the listener that
 * InterstitialAdRegistry holds for the intent's placement id. close only finishes the activity.
 * onDestroy sends onADClose, so the close is reported however the activity ends, whether from the
 * page or from a back press.
 */
package com.aiming.mdt.sdk.ad.interactivead;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.pelderix.ads.AdWebView;
import com.pelderix.ads.InterstitialAdRegistry;
import com.pelderix.ads.JsBridgeBase;

/**
 * Shows the SDK's own interactive ad page; the app's listener hears the page's click and the
 * close.
 */
public class InteractiveActivity extends Activity {
    private String placementId;
    private AdWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is looked up by this id at every event. With no listener registered, clicks
        // and the close are dropped silently.
        placementId = getIntent().getStringExtra("placementId");
        webView = new AdWebView(this);
        webView.setWebViewClient(new WebViewClient());
        // Page script reaches these methods as sdk.click() and sdk.close(). On newer Android
        // versions only methods marked @JavascriptInterface are exposed to script.
        webView.addJavascriptInterface(new JsBridgeBase(this, placementId, getIntent().getStringExtra("ori_data")) {
            @JavascriptInterface
            @Override
            public void click() {
                InterstitialAdListener listener = InterstitialAdRegistry.getInstance().findListener(placementId);
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @JavascriptInterface
            @Override
            public void close() {
                // No report here: finish leads to onDestroy, which sends the close, so the close
                // is never reported twice.
                finish();
            }
        }, "sdk");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("adurl"));
    }

    @Override
    protected void onDestroy() {
        // Sent once per destroy, before the web view is torn down.
        InterstitialAdListener listener = InterstitialAdRegistry.getInstance().findListener(placementId);
        if (listener != null) {
            listener.onADClose();
        }
        webView.destroy();
        super.onDestroy();
    }
}
