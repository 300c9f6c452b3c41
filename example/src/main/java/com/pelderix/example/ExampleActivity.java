/*
 * Starts a local AdServer, gives the SDK settings whose sdk host is that server's URL, then
 * creates and loads five ads whose placement ids match entries in those settings. Each listener
 * prints its events through say and records a final event through end, which adds the format's
 * name to the ended set; allEnded compares that set's size with five. init runs before any create
 * call, and the server is stopped in onDestroy. Each listener reaches its own ad object through a
 * one-element array or, for the video, a field, because the create call returns the ad only after
 * the listener has been built.
 */
package com.pelderix.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.pelderix.ads.AdManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import stubserver.AdServer;

/**
 * An app that shows one ad of each format and prints what its listeners hear. Its ads come from
 * the ad server stand-in and, for the video, the AppLovin stand-in.
 */
public class ExampleActivity extends Activity {
    /**
     * Holds the names of formats that reached a final event. It is a set, so a second final event
     * for the same format still counts once and the size never exceeds five.
     */
    private final Set<String> ended = new HashSet<>();
    private AdServer server;
    private LinearLayout layout;
    /**
     * Kept in a field because the listener's onADReady calls show on the object that createVideoAd
     * returns after that listener was passed in.
     */
    private IVideoEvent video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        try {
            // The server must be running before init because its URL goes into the settings. An
            // IOException is rethrown unchecked because onCreate cannot declare it.
            server = AdServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The placement ids match the create calls below: 101 interstitial, 201 native, 301
        // banner, 417 video, 501 interactive. Only 417 lists a unit, on network "7", which is also
        // the network given a key under "keys". If these settings fail to parse, init returns
        // before starting any network.
        AdtAds.init(this, "{\"hosts\": {\"sdk\": \"" + server.url() + "\"}, \"keys\": {\"7\": \"example-applovin-key\"},"
                + " \"placements\": ["
                + "{\"id\": 101, \"type\": 4, \"weight\": 1},"
                + "{\"id\": 201, \"type\": 1, \"weight\": 1},"
                + "{\"id\": 301, \"type\": 0, \"weight\": 1},"
                + "{\"id\": 417, \"type\": 2, \"weight\": 0, \"units\": [{\"network\": \"7\", \"id\": \"example-zone\", \"priority\": 1}]},"
                + "{\"id\": 501, \"type\": 3, \"weight\": 1}]}");
        // The five loads are started one after another without waiting, so their listeners may
        // report in any order.
        showInterstitial();
        showNative();
        showBanner();
        showVideo();
        showInteractive();
    }

    /**
     * True once every ad has ended (closed, finished, or shown for those that stay).
     */
    public boolean allEnded() {
        // Five is the number of show methods, and each adds a distinct name. For example, if the
        // interstitial closed and the native failed, the size is 2 and this returns false; a
        // failure counts as ended just as a close does.
        return ended.size() == 5;
    }

    private void say(String format, String event) {
        System.out.println("[example] " + format + ": " + event);
    }

    /**
     * Used for events after which a format needs nothing more: close, finish, fail, or a native or
     * banner ad that is in place.
     */
    private void end(String format, String event) {
        say(format, event);
        ended.add(format);
    }

    private void showInterstitial() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals, and the ad it must show is returned only after the listener exists.
        final IInterstitialEvent[] ad = new IInterstitialEvent[1];
        ad[0] = AdManager.getInstance().createInterstitialAd(this, "101", new InterstitialAdListener() {
            public void onADReady() {
                say("interstitial", "ready; show");
                // Shown only from onADReady, so show never runs before a successful load.
                ad[0].show(ExampleActivity.this);
            }

            public void onADFail(String error) {
                end("interstitial", "fail " + error);
            }

            public void onADClick() {
                say("interstitial", "click");
            }

            public void onADClose() {
                end("interstitial", "close");
            }
        });
        // load is called after ad[0] is assigned, so onADReady finds the reference set even if the
        // ready event arrives during this call.
        ad[0].load(this);
    }

    private void showNative() {
        final INativeEvent[] ad = new INativeEvent[1];
        ad[0] = AdManager.getInstance().createNativeAd(this, "201", new NativeAdListener() {
            public void onADReady(AdInfo info) {
                say("native", "ready \"" + info.getTitle() + "\"; show");
                // The title and media views are both added as children and named through the
                // setters; the setters alone only store references.
                NativeAdView view = new NativeAdView(ExampleActivity.this);
                TextView title = new TextView(ExampleActivity.this);
                title.setText(info.getTitle());
                MediaView media = new MediaView(ExampleActivity.this);
                view.addView(title);
                view.addView(media);
                view.setTitleView(title);
                view.setMediaView(media);
                layout.addView(view);
                // Registered after the view is in the layout, so the ad is bound to a view already
                // on screen.
                ad[0].getNativeViewEvent(ExampleActivity.this).registerView(view);
                // Prints whether the media view, which had no children when it was created, now
                // holds exactly one.
                end("native", "shown, image in media view: " + (media.getChildCount() == 1));
            }

            public void onADFail(String error) {
                end("native", "fail " + error);
            }

            public void onADClick(AdInfo info) {
                say("native", "click");
            }
        });
        ad[0].load();
    }

    private void showBanner() {
        // The container is added to the layout before the banner is created, so the banner has an
        // on-screen parent.
        RelativeLayout container = new RelativeLayout(this);
        layout.addView(container);
        say("banner", "show");
        // No reference to the banner is kept; loadAndShow is called directly on the returned
        // object with a width of 320 and a height of 50. onADReady ends the banner because it
        // stays on screen.
        AdManager.getInstance().createBannerAd(container, "301", new BannerAdListener() {
            public void onADReady() {
                end("banner", "ready, in its container");
            }

            public void onADFail(String error) {
                end("banner", "fail " + error);
            }

            public void onADClick() {
                say("banner", "click");
            }
        }).loadAndShow(this, 320, 50);
    }

    private void showVideo() {
        video = AdManager.getInstance().createVideoAd(this, new VideoAdListener() {
            public void onADReady(String placementId) {
                say("video", "ready " + placementId + "; show");
                // Shows the placement that the ready event names, which is the "417" loaded below.
                video.show(ExampleActivity.this, placementId);
            }

            public void onADClick(String placementId) {
                say("video", "click " + placementId);
            }

            public void onADFail(String error) {
                end("video", "fail " + error);
            }

            public void onAdFinish(String placementId, boolean rewarded) {
                end("video", "finish " + placementId + ", rewarded: " + rewarded);
            }
        });
        // "417" is the only placement in the settings with a unit, the one on network "7".
        video.load(this, "417");
    }

    private void showInteractive() {
        final IInteractiveEvent[] ad = new IInteractiveEvent[1];
        ad[0] = AdManager.getInstance().createInteractiveAd(this, "501", new InteractiveAdListener() {
            public void onADReady() {
                say("interactive", "ready; show");
                ad[0].show(ExampleActivity.this);
            }

            public void onADFail(String error) {
                end("interactive", "fail " + error);
            }

            public void onADClick() {
                say("interactive", "click");
            }

            public void onADClose() {
                end("interactive", "close");
            }
        });
        ad[0].load(this);
    }

    @Override
    protected void onDestroy() {
        // The server is stopped before super.onDestroy, after which it can no longer answer the
        // SDK.
        server.stop();
        super.onDestroy();
    }
}
