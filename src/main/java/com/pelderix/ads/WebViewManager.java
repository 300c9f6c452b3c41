/*
 * Preloads ad pages in one hidden WebView, created lazily on the main thread and then reused, so
 * each preload replaces the page of the one before. Until init supplies a context, preload does
 * nothing.
 */
package com.pelderix.ads;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aiming.mdt.sdk.AdtAds;

/**
 * Keeps one hidden WebView that loads ad pages ahead of their showing.
 */
public class WebViewManager {
    private static final WebViewManager instance = new WebViewManager();
    private Context context;
    private WebView webView;

    public static WebViewManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context keeps no Activity alive for as long as the WebView lives.
        this.context = context.getApplicationContext();
    }

    public void preload(final String url) {
        // A WebView must be created and used on the main thread, whatever thread preload is called
        // from.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                if (webView == null) {
                    webView = new AdWebView(context);
                    webView.setWebViewClient(new WebViewClient());
                }
                webView.loadUrl(url);
            }
        });
    }
}
