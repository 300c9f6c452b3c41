/*
 * Holds the ad server's answer for a placement: an ordered list of campaigns, which starts empty
 * rather than null, plus a skip time and a type that can only be set.
 */
package com.pelderix.ads;

import java.util.LinkedList;

/**
 * The campaigns the ad server answered for a placement, with the placement's settings.
 */
public class CampaignQueue {
    private LinkedList<AdInfo2> campaigns = new LinkedList<>();
    private int allowSkipSeconds;
    private String placementType;

    /**
     * Returns the stored list itself, so a caller that takes campaigns off it changes the queue.
     */
    public LinkedList<AdInfo2> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(LinkedList<AdInfo2> campaigns) {
        this.campaigns = campaigns;
    }

    public void setAllowSkipSeconds(int allowSkipSeconds) {
        this.allowSkipSeconds = allowSkipSeconds;
    }

    public void setPlacementType(String placementType) {
        this.placementType = placementType;
    }
}
