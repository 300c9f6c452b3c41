package com.pelderix.ads;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One ad of a placement's list, from one network ("0" is the SDK's own campaign).
 */
public abstract class AdBase {
    /**
     * Set by the loader when it gives up on this ad (its load timed out), so that a late answer
     * is ignored. The ad clears it when it starts a load.
     */
    protected final AtomicBoolean cancelled = new AtomicBoolean(false);
    protected int index;

    /**
     * The id of the ad's network.
     */
    public abstract String getAdName();

    /**
     * The ad's place in its placement's list.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Reports an event of this ad (such as "show") to the ad server.
     */
    public void reportResult(Context context, String event, int level, String sessionId, int adType) {
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            json.put("level", level);
            json.put("session", sessionId);
            json.put("ad_type", adType);
            json.put("index", index);
            EventTracker.sendReport(context, json, "/at/event", null, getAdName(), null);
        } catch (Exception e) {
            Logger2.error("report error", e);
        }
    }
}
