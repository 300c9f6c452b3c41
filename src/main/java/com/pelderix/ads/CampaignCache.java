/*
 * Stores raw campaign JSON per placement in the app cache directory and reads it back as ad
 * objects. writeToCache saves bytes to a file named "P-" plus the pid; getCachedCampaign reads
 * that same file as UTF-8, runs it through parseCampaigns and returns the first campaign;
 * deleteFromCache removes it. All three must build the file name the same way or they stop finding
 * each other's file. collectCids works separately on the "c_cache" shared preferences, whose keys
 * begin with a yyyyMMdd date followed by the placement id.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignCache {
    /**
     * Does nothing when pid is empty or the stream is null; context is not checked. The file is
     * opened without append, so an earlier cache for the pid is replaced. Write errors are only
     * logged, so the caller cannot tell whether the save worked.
     */
    void writeToCache(Context context, String pid, ByteArrayOutputStream byteArrayOutputStream) {
        Logger2.debug("save campaigns");
        if (!(TextUtils.isEmpty(pid) || byteArrayOutputStream == null)) {
            File file = new File(context.getCacheDir(), String.format("P-%s", pid));
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                byteArrayOutputStream.writeTo(outputStream);
            } catch (IOException e) {
                Logger2.error("write bytes error", e);
            } finally {
                // Closing in finally releases the file handle even when writeTo fails partway.
                IOUtil.close(outputStream);
            }
        }
    }

    public void deleteFromCache(Context context, String pid) {
        Logger2.debug("delete campaigns");
        if (!(context == null || TextUtils.isEmpty(pid))) {
            File file = new File(context.getCacheDir(), String.format("P-%s", pid));
            if (file.exists()) {
                // The logged value is the result of delete(), so false shows the file could not be
                // removed.
                Logger2.debug(String.format("delete cache campaigns %s", file.delete()));
            }
        }
    }

    /**
     * The file is not rewritten here; popping only changes the freshly parsed list, so every call
     * parses the file again and returns the same head campaign.
     */
    AdInfo2 getCachedCampaign(Context context, String pid) {
        Logger2.debug("get cached campaigns");
        AdInfo2 campaign = null;
        String json = IOUtil.toString(new File(context.getCacheDir(), String.format("P-%s", pid)), "UTF-8");
        // A null result from reading the file is treated as no cached campaigns.
        if (json == null) {
            return null;
        }
        CampaignQueue campaignQueue = null;
        try {
            campaignQueue = parseCampaigns(json);
        } catch (Exception e) {
            Logger2.error("convertCampaignList error ", e);
        }
        // A parse failure is treated like a missing cache. An empty "campaigns" array leaves campaign
        // null.
        if (campaignQueue == null) {
            return null;
        }
        if (campaignQueue.getCampaigns().size() > 0) {
            // pop takes the head of the list, which is the first entry in the JSON array; for
            // campaigns [A, B] this returns A.
            campaign = campaignQueue.getCampaigns().pop();
            if (campaign != null) {
                Logger2.debug("cached campaign:" + campaign.toString());
            }
        }
        return campaign;
    }

    /**
     * Malformed JSON makes the JSONObject constructor throw, which getCachedCampaign catches. A
     * missing "campaigns" key yields a queue with an empty list. Missing fields fall back to
     * org.json defaults: "" for strings, 0 for ints and longs, NaN for rating.
     */
    CampaignQueue parseCampaigns(String json) throws Exception {
        int i;
        JSONObject root = new JSONObject(json);
        CampaignQueue campaignQueue = new CampaignQueue();
        LinkedList<AdInfo2> campaigns = new LinkedList<>();
        JSONArray campaignArray = root.optJSONArray("campaigns");
        if (campaignArray != null) {
            for (i = 0; i < campaignArray.length(); i++) {
                JSONArray trackers;
                JSONObject item = campaignArray.optJSONObject(i);
                AdInfo2 campaign = new AdInfo2();
                // The display name holds the whole JSON text of the entry, not a title.
                campaign.setDisplayName(item.toString());
                campaign.setCampaignId(item.optString("campaign_id"));
                campaign.setAdId(item.optString("ad_id"));
                campaign.setApkUrl(item.optString("apk_url"));
                campaign.setTitle(item.optString("title"));
                campaign.setDescription(item.optString("description"));
                campaign.setAdUrl(item.optString("ad_url"));
                campaign.setCacheVideo(item.optBoolean("cache_video", false));
                campaign.setIconUrl(item.optString("icon_url"));
                campaign.setCid(item.optString("cid"));
                campaign.setSc(item.optInt("sc"));
                campaign.setVideoUrl(item.optString("video_url"));
                campaign.setPlayUrl(item.optString("play_url"));
                // The package name is read from the "app_id" key.
                campaign.setPackageName(item.optString("app_id"));
                campaign.setWebview(item.optBoolean("is_webview", false));
                campaign.setMainImgUrl(item.optString("mainimg_url"));
                campaign.setResourceMd5(item.optString("resource_md5"));
                campaign.setGooglePlayId(item.optString("google_store_id"));
                campaign.setRating(item.optDouble("rating"));
                campaign.setAdType(item.optString("ad_type"));
                campaign.setAction(item.optInt("action"));
                campaign.setExpireAt(item.optLong("expire_at"));
                ArrayList<String> impTrackers = new ArrayList<>();
                trackers = item.optJSONArray("imptrackers");
                if (trackers != null) {
                    // Empty tracker strings are skipped, so ["u1", ""] yields only u1; a missing
                    // array gives an empty list rather than null.
                    for (int j = 0; j < trackers.length(); j++) {
                        String tracker = trackers.optString(j);
                        if (!TextUtils.isEmpty(tracker)) {
                            impTrackers.add(tracker);
                        }
                    }
                }
                campaign.setImpTrackers(impTrackers);
                ArrayList<String> clickTrackers = new ArrayList<>();
                trackers = item.optJSONArray("clktrackers");
                if (trackers != null) {
                    for (int j = 0; j < trackers.length(); j++) {
                        String tracker = trackers.optString(j);
                        if (!TextUtils.isEmpty(tracker)) {
                            clickTrackers.add(tracker);
                        }
                    }
                }
                campaign.setClkTrackers(clickTrackers);
                campaigns.add(campaign);
            }
        }
        campaignQueue.setCampaigns(campaigns);
        // These placement settings sit at the root, outside the campaign entries, and default to 0
        // and "" when absent.
        campaignQueue.setAllowSkipSeconds(root.optInt("placement_conf_allow_skip_seconds"));
        campaignQueue.setPlacementType(root.optString("placement_conf_type"));
        return campaignQueue;
    }

    // Reports cids of today's entries for the placement that hit the impression cap or were shown
    // too recently, and removes entries left over from earlier days.
    JSONArray collectCids(Context context, AdConfig2 config) {
        JSONArray cids = new JSONArray();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("c_cache", Context.MODE_PRIVATE);
            // Locale.US keeps the date digits ASCII, so keys written under any device locale
            // compare equal; the date follows the device's default time zone.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            String prefix = String.format("%s_%s", today, config.getPlacementId());
            Map<String, ?> all = sharedPreferences.getAll();
            List staleKeys = new ArrayList();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    if (key.startsWith(today)) {
                        if (key.startsWith(prefix)) {
                            // Each value must be a String of JSON; any other type or bad JSON
                            // throws, the Throwable catch logs it, and the removals below are then
                            // skipped.
                            JSONObject record = new JSONObject((String) entry.getValue());
                            int imprCount = record.optInt("impr_count");
                            long lastImpr = record.optLong("last_impr");
                            // The interval is in seconds and is scaled to milliseconds. With
                            // interval 30 and last_impr 10 seconds ago, 10000 < 30000, so the cid
                            // is reported even when impr_count is below the cap.
                            if (imprCount >= config.getMaxImpressions() || System.currentTimeMillis() - lastImpr < config.getImpressionInterval() * 1000) {
                                cids.put(record.optLong("cid"));
                            }
                        }
                    } else {
                        // Keys from any other date are collected for every placement, not only
                        // this one.
                        staleKeys.add(key);
                    }
                }
            }
            // Stale keys are removed after the loop, in a single editor, rather than while
            // iterating the map.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Iterator iterator = staleKeys.iterator();
            while (iterator.hasNext()) {
                editor.remove((String) iterator.next());
            }
            // apply saves asynchronously, so the removals may not be on disk yet when the method
            // returns.
            editor.apply();
        } catch (Throwable th) {
            Logger2.error("getCidsByPid error", th);
        }
        return cids;
    }

    /**
     * Receives either a loaded campaign or an error message.
     */
    public interface CampaignCallback {
        void onCampaign(AdInfo2 campaign);

        void onError(String message);
    }
}
