/*
 * Holds one placement's settings as a plain bean: each field has a getter and a setter and no
 * logic, so the values are whatever the settings parser stored. AdClickHandler.isValidSlot reads
 * adUnits by a network id turned into text, and BannerAdView and NativeAdController read only
 * placementId. Nothing here checks ranges or nulls; ints stay 0, booleans false and objects null
 * until set.
 */
package com.pelderix.ads;

import java.util.Map;

/**
 * One placement of the app's settings: its format, the own campaign's weight and the network
 * units that may fill it, keyed by network id.
 */
public class AdConfig2 {
    /**
     * Set on each PlacementInfo sent to the ad server and passed with clicks and impressions by
     * the banner and native controllers.
     */
    private String placementId;
    private int type;
    /**
     * Keys are network ids as strings, the same ids CoreInfo checks; a unit whose priority is 0
     * counts as switched off in AdClickHandler.isValidSlot.
     */
    private Map<String, AdUnit> adUnits;
    private int weight;
    private boolean danmakuEnabled;
    private int adMark;
    private int cidsFlag;
    private int maxImpressions;
    private int impressionInterval;
    private int videoDuration;
    private int videoSkip;
    private String clientSdk;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * 0 banner, 1 native, 2 video, 3 interactive, 4 interstitial.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that changes it changes this
     * config.
     */
    public Map<String, AdUnit> getAdUnits() {
        return adUnits;
    }

    public void setAdUnits(Map<String, AdUnit> adUnits) {
        // Keeps the caller's map by reference, so later changes to that map show through
        // getAdUnits.
        this.adUnits = adUnits;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isDanmakuEnabled() {
        return danmakuEnabled;
    }

    public void setDanmakuEnabled(boolean danmakuEnabled) {
        this.danmakuEnabled = danmakuEnabled;
    }

    public int getAdMark() {
        return adMark;
    }

    public void setAdMark(int adMark) {
        this.adMark = adMark;
    }

    public int getCidsFlag() {
        return cidsFlag;
    }

    public void setCidsFlag(int cidsFlag) {
        this.cidsFlag = cidsFlag;
    }

    public int getMaxImpressions() {
        return maxImpressions;
    }

    public void setMaxImpressions(int maxImpressions) {
        this.maxImpressions = maxImpressions;
    }

    public int getImpressionInterval() {
        return impressionInterval;
    }

    public void setImpressionInterval(int impressionInterval) {
        this.impressionInterval = impressionInterval;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getVideoSkip() {
        return videoSkip;
    }

    public void setVideoSkip(int videoSkip) {
        this.videoSkip = videoSkip;
    }

    public String getClientSdk() {
        return clientSdk;
    }

    public void setClientSdk(String clientSdk) {
        this.clientSdk = clientSdk;
    }
}
