/*
 * Wraps one AdColony interstitial zone as an AdBase2 ad. loadAd registers this object as the SDK
 * reward listener and requests an ad through an InterstitialListener. When the request fills, that
 * listener stores the ad in the interstitial field, and isReady and showAd both depend on this
 * field. So a load must fill before showAd plays anything. The rewarded flag is set by onReward,
 * then read and cleared by the listener when the ad closes. readProductId pulls a product id out
 * of a cached SDK data file for reporting.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.admuing.danmaku.Danmaku;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class AdColonyInterstitialAd extends AdBase2 implements AdColonyRewardListener {
    private String                zoneId;
    VideoAdManager   callback;
    boolean          autoShow;
    AdConfig2        config;
    /**
     * Null until InterstitialListener.onRequestFilled stores the filled ad; loadAd resets it to
     * null before each new request.
     */
    AdColonyInterstitial interstitial = null;
    /**
     * Set only by a successful onReward and cleared by InterstitialListener.onClosed after it has
     * been reported.
     */
    boolean          rewarded =  false;


    public AdColonyInterstitialAd(AdConfig2 config, String zoneId, boolean autoShow, VideoAdManager callback) {
        this.callback = callback;
        this.autoShow = autoShow;
        this.config   = config;
        this.zoneId   = zoneId;
    }

    @Override
    public void    loadAd(Activity activity) {
        if (activity == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }

        // Clearing first makes isReady return false until the new request fills, so an earlier ad
        // is not shown meanwhile.
        interstitial = null;
        InterstitialListener listener = new InterstitialListener(this, activity);
        // The reward listener is set before the request so that rewards reach this instance and
        // update rewarded.
        AdColony.setRewardListener(this);
        AdColony.requestInterstitial(zoneId, listener);
    }

    @Override
    public void    showAd(Activity activity) {
        // Display an interstitial ad
        if (activity == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }

        // Readiness depends only on interstitial being set and not expired, not on the placement
        // id passed. When not ready, the call only logs and nothing is shown.
        if(!isReady(config.getPlacementId())){
            // not ready to show
            Logger2.debug("AdColony show but not ready");
        }else{
            interstitial.show();
        }
    };

    @Override
    public void    destroy(Context context) {
        if(interstitial != null) {
            interstitial.destroy();
        }

        // Mirrors InterstitialListener.onOpened, which shows the overlay only when autoShow is
        // set.
        if(autoShow) {
            Danmaku.hide();
        }
    };

    @Override
    public boolean  isReady(String placementId) {
        if (interstitial != null && !interstitial.isExpired()) {
            return true;
        }
        return false;
    }

    @Override
    public String   getAdName() {
        return "6";
    }

    // Reads the AdColony product id from the SDK's cached data file; empty if not found
    static String readProductId(Context context) {
        String product_id = "";

        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + "/adc3/data/422de421e0f4e019426b9abfd780746bc40740eb");
            if (!file.exists()) {
                return product_id;
            }

            StringBuilder text = new StringBuilder();
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            String line = br.readLine();
            while (line != null) {
                text.append(line);
                line = br.readLine();
            }

            br.close();
            inputStream.close();

            String content = text.toString();

            // Three encodings are tried in order. Each skips the key text by its length (13, 13,
            // then 11 characters) and takes everything up to the next delimiter. For example,
            // content {"product_id":"abc"} leaves rest as abc"}, whose first quote is at index 3,
            // giving abc.
            if (content.contains("product_id")) {
                // JSON form: "product_id":"<id>"
                int start = content.indexOf("product_id\":\"");
                if (start != -1) {
                    String rest = content.substring(start + 13, content.length());
                    product_id = rest.substring(0, rest.indexOf("\""));
                }
                else {
                    // URL-encoded form: product_id%3D<id>%...
                    start = content.indexOf("product_id%3D");
                    if (start != -1) {
                        String rest = content.substring(start + 13, content.length());
                        product_id = rest.substring(0, rest.indexOf("%"));
                    }
                    else {
                        // query string form: product_id=<id>&...
                        start = content.indexOf("product_id=");
                        if (start != -1) {
                            String rest = content.substring(start + 11, content.length());
                            product_id = rest.substring(0, rest.indexOf("&"));
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            // If a closing delimiter is missing, indexOf gives -1 and substring throws. That
            // exception ends up here, and the empty string is returned.
            e.printStackTrace();
        }

        return product_id;
    }
    @Override
    public void onReward(AdColonyReward adColonyReward) {
        if(adColonyReward.success()) {

            rewarded = true;
        }

    }


}
