/*
 * Tracks ad impressions: skips null or already handled campaigns, keeps a per-day count in shared
 * preferences, then submits each impression tracker URL to LoadExecutor as a UrlRequestTask. One
 * instance comes from a lazily initialised holder class, so every getInstance caller shares its
 * in-memory set.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class ImpressionTracker {


    /**
     * Campaigns already handled in this process; lookups use AdInfo2 equality, and the set is
     * never cleared here.
     */
    private final Set<AdInfo2> shownCampaigns;

    private ImpressionTracker() {
        this.shownCampaigns = new HashSet<>();
    }

    public static ImpressionTracker getInstance() {

        return InstanceHolder.INSTANCE;
    }

    public void displayCampaign(Context context, AdInfo2 camp,String placement) {


        Logger2.debug(String.format("disp placement : %s", placement));
        if (camp == null) {
            Logger2.debug("campaign not exist in click param");
            return;
        }

        if (shownCampaigns.contains(camp)) {
            Logger2.debug("campaign has show");
            return;
        }

        // The count is saved before any URL is submitted, but the campaign joins the set only
        // after the loop; if a submission throws, a later call counts it again.
        recordImpression(context, camp,placement);
        
        for(String url : camp.getImpTrackers()) {
            try {
                sendImpression(url);
            } catch (Exception e) {
                Logger2.error("dispUrls error", e);
                return;
            }
        }

        shownCampaigns.add(camp);
    }

    private void sendImpression(final String url) {
        LoadExecutor.execute(new UrlRequestTask(this, url));

    }

    // Counts impressions per day, placement and campaign in shared preferences
    private void recordImpression(Context context, AdInfo2 camp,String placement) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("c_cache",
                    Context.MODE_PRIVATE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String timeStamp = sdf.format(new Date());
            // Placement "home" and campaign id "42" give "<yyyyMMdd>_home_42", so each day starts
            // a fresh record.
            String key = timeStamp+"_"+placement+"_"+camp.getCampaignId();
            JSONObject jo; // json of campaign's record
            String js =  prefs.getString(key, "");
            if (TextUtils.isEmpty(js)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(js);
            }
            jo.put("cid", camp.getCampaignId());
            // optInt yields 0 when the field is absent, so the first impression stores 1.
            jo.put("impr_count", jo.optInt("impr_count") + 1);
            jo.put("last_impr", System.currentTimeMillis());

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, jo.toString());
            editor.apply();
        } catch (Throwable t) {
            Logger2.debug(t.toString());
        }
    }

    private static final class InstanceHolder {
        private static final ImpressionTracker INSTANCE = new ImpressionTracker();
    }
}
