/*
 * Holds the data of one ad, such as its texts, URLs, package name, campaign, expiry and tracking
 * URL lists, behind getters and setters, and renders it as a single-quoted, JSON-like string in
 * toString. Besides reading or writing its field, every public method also updates the two static
 * counters shared by all instances, each time by adding a fixed offset to one counter and storing
 * the result modulo 128 into one of them. The bitwise expressions in those updates reduce to plain
 * additions through identities such as a + b = ((a & b) << 1) + (a ^ b), a + b = (a | b) + (a & b)
 * and a + b = 2 * (a | b) - (a ^ b). The counters never feed into any stored field or returned
 * value.
 */
package com.pelderix.ads;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * No constructor is declared, so until a setter runs every field keeps its Java default: null for
 * strings and lists, false, 0 and 0.0.
 */
public class AdInfo2 {
    // Scrambled counters updated on every accessor call; they carry no ad data.
    private static int lastState = 0;
    /**
     * Starts at 1 while lastState starts at 0; every write adds a positive offset below 128 to a
     * value in 0..127 and takes % 128, so both counters stay within 0..127 and the sums never
     * overflow.
     */
    private static int currentState = 1;

    /**
     * Like adId, cacheVideo, resourceMd5, rating, clkTrackers, action, googlePlayId and apkUrl,
     * this field has a setter but no getter, so it is read back only through toString.
     */
    private String adType;

    private String adId;

    private String displayName;

    private String title;

    private String description;

    private String adUrl;

    private String playUrl;

    private String packageName;

    private String campaignId;

    private boolean cacheVideo;

    /**
     * Kept as an int, yet toString writes it inside quotes, as 'sc':'5' for a value of 5.
     */
    private int sc;

    /**
     * Appears in toString under the key is_webview.
     */
    private boolean webview;

    private String iconUrl;

    private String cid;

    private String mainImgUrl;

    private String videoUrl;

    private String resourceMd5;

    private double rating;

    /**
     * Holds the very list passed to setImpTrackers, and getImpTrackers hands out that same list,
     * so a caller's later changes show up here and in toString.
     */
    private ArrayList<String> impTrackers;

    private ArrayList<String> clkTrackers;

    private int action;

    private String googlePlayId;

    /**
     * Printed unquoted under the key expire_at by toString.
     */
    private long expireAt;

    private String apkUrl;

    /**
     * Only lastState changes here. With key -53 the first step gives currentState + 53, which is
     * then overwritten by currentState + 47, since ~48 is -49 and two ones are subtracted;
     * currentState 1 leaves lastState at 48.
     */
    public String getDisplayName() {
        int state = currentState;
        int key = -53;
        int next = ((state & -key) << 1) + (-key ^ state);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String name = this.displayName;
        int after = currentState - ~-(-48) - 1 - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
        }
        return name;
    }

    /**
     * Sets lastState to (currentState + 57) % 128, because 2 * (s | 57) - (s ^ 57) equals s + 57,
     * then currentState to (lastState + 35) % 128, as ((c & 35) << 1) plus c ^ 35 is c + 35. From
     * currentState 1: 58, then 93.
     */
    public String getTitle() {
        int state = currentState;
        int shifted = (state ^ 0x39 | state & 0x39) << 1;
        int diff = ~state & 0x39 | state & ~0x39;
        int next = ((-diff & shifted) << 1) + (-diff ^ shifted);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String title = this.title;
        int current = lastState;
        int inverted = current ^ 0xffffffdc;
        int after = ((current & 0x23) << 1) + (~(current & 0x23) & (current | 0x23));
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return title;
    }

    /**
     * -negated is s | 93, so lastState = (currentState + 93) % 128; the same pattern with 1 then
     * sets currentState = (lastState + 1) % 128. currentState 40 gives lastState 5 (133 % 128) and
     * currentState 6.
     */
    public String getDescription() {
        int state = currentState;
        int inverted = state ^ 0xffffffa2;
        int low = state & 0x5d;
        int negated = -(state & 0x5d | state ^ 0x5d);
        int next = ((-negated | low) << 1) - (-negated ^ low);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String description = this.description;
        int current = lastState;
        int step = -1;
        int negStep = -step;
        int shifted = (negStep & current | current ^ negStep) << 1;
        int diff = current ^ -step;
        int after = (-diff | shifted) + (-diff & shifted);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return description;
    }

    /**
     * lastState = (currentState + 19) % 128 through carry plus xor, then currentState = (lastState
     * + 95) % 128; from currentState 1 these are 20 and 115.
     */
    public String getAdUrl() {
        int state = currentState;
        int diff = state ^ 0x13;
        int inverted = state ^ 0xffffffec;
        int carry = (state & 0x13) << 1;
        int next = ((carry & diff) << 1) + (diff ^ carry);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String adUrl = this.adUrl;
        int current = lastState;
        int step = -95;
        int negStep = -step;
        int shifted = (negStep & current | current ^ negStep) << 1;
        int positive = -step;
        int mixed = (current | positive) & ~(current & positive);
        int after = ((-mixed & shifted) << 1) + (-mixed ^ shifted);
        currentState = after % 128;
        if (after % 2 == 0) {
        }
        return adUrl;
    }

    /**
     * negated is 126 because ~125 is -126, and the trailing - ~-1 - 1 takes one off, so lastState
     * = (currentState + 125) % 128; currentState 1 gives 126.
     */
    public String getCampaignId() {
        int state = currentState;
        int key = -(-125);
        int negated = -(~key & ~0 | key & 0);
        int next = (state | negated) + (state & negated) - ~-1 - 1;
        lastState = next % 128;
        String campaignId;
        if (next % 2 != 0) {
            campaignId = this.campaignId;
            int trap = 70 / 0;
        } else {
            campaignId = this.campaignId;
        }
        return campaignId;
    }

    /**
     * Reads lastState and writes currentState = (lastState + 111) % 128, since (s | 111) + (s &
     * 111) is s + 111.
     */
    public int getSc() {
        int state = lastState;
        int inverted = state ^ 0xffffff90;
        int masked = state & 0x6f;
        int merged = state & 0x6f | state ^ 0x6f;
        int next = ((merged & masked) << 1) + (masked ^ merged);
        currentState = next % 128;
        int sc;
        if (next % 2 == 0) {
            sc = this.sc;
            int trap = ((Object[]) null).length;
        } else {
            sc = this.sc;
        }
        return sc;
    }

    /**
     * Both steps read lastState and write currentState, so only the second lands: (lastState + 73)
     * % 128, as 2 * (c | 73) - ((c ^ 73) - 1) - 1 is c + 73. lastState 60 gives 5.
     */
    public String getPackageName() {
        int state = lastState;
        int inverted = state ^ 0xffffffc4;
        int next = ((state & 0x3b) << 1) + (~(state & 0x3b) & (state | 0x3b));
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        String packageName = this.packageName;
        int current = lastState;
        int step = -73;
        int negStep = -step;
        int after = ((-step | current) << 1) - ~-((current | negStep) & ~(current & negStep)) - 1;
        currentState = after % 128;
        if (after % 2 == 0) {
        }
        return packageName;
    }

    /**
     * lastState = (currentState + 41) % 128, then currentState = (lastState + 111) % 128; from
     * currentState 1 these are 42 and 25 (153 % 128).
     */
    public String getPlayUrl() {
        int state = currentState;
        int key = -41;
        int next = ((state & -key) << 1) + (-key ^ state);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String playUrl = this.playUrl;
        int current = lastState;
        int shifted = (current ^ 0x6f | current & 0x6f) << 1;
        int diff = (current | 0x6f) & ~(current & 0x6f);
        int after = ((-diff & shifted) << 1) + (-diff ^ shifted);
        currentState = after % 128;
        if (after % 2 == 0) {
        }
        return playUrl;
    }

    /**
     * Runs the counters the other way round: currentState = (lastState + 93) % 128, then lastState
     * = (currentState + 119) % 128. lastState 0 leads to 93, then 84 (212 % 128).
     */
    public String getVideoUrl() {
        int state = lastState;
        int next = ((state ^ 0x5d | state & 0x5d) << 1) - (state ^ 0x5d);
        currentState = next % 128;
        String videoUrl;
        if (next % 2 == 0) {
            videoUrl = this.videoUrl;
            int trap = ((Object[]) null).length;
        } else {
            videoUrl = this.videoUrl;
        }
        int current = currentState;
        int step = -119;
        int negStep = -step;
        int shifted = (negStep & current | current ^ negStep) << 1;
        int positive = -step;
        int diff = ~current & positive | ~positive & current;
        int after = (-diff | shifted) + (-diff & shifted);
        lastState = after % 128;
        if (after % 2 != 0) {
        }
        return videoUrl;
    }

    /**
     * currentState = (lastState + 121) % 128 from 2 * (s | 122) - (s ^ 122) - 1; negated is 46
     * since ~45 is -46, and 2 * sum + ~sum is sum - 1, so lastState = (currentState + 45) % 128.
     * lastState 0 gives 121, then 38.
     */
    public boolean isWebview() {
        int state = lastState;
        int key = -(-122);
        int next = ((state | key) << 1) - (state ^ key) - 1;
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        boolean webview = this.webview;
        int current = currentState;
        int step = -(-45);
        int negated = -((step | 0xffffffff) & ~(step & ~0));
        int sum = (current | negated) + (current & negated);
        int after = ((sum & -1) << 1) + (-1 ^ sum);
        lastState = after % 128;
        if (after % 2 != 0) {
        }
        return webview;
    }

    /**
     * - ~-(-68) - 1 adds 68, since ~68 is -69, and ((state & -1) << 1) + (-1 ^ state) is 2 * state
     * + ~state, that is state - 1, so lastState = (currentState + 67) % 128.
     */
    public long getExpireAt() {
        int state = currentState - ~-(-68) - 1;
        int next = ((state & -1) << 1) + (-1 ^ state);
        lastState = next % 128;
        long expireAt;
        if (next % 2 != 0) {
            expireAt = this.expireAt;
            ((AdInfo2) null).superHashCode();
        } else {
            expireAt = this.expireAt;
        }
        return expireAt;
    }

    /**
     * lastState first gets (currentState + 71) % 128 and is then overwritten with (currentState +
     * 41) % 128 from (c | 41) + (c & 41), both steps reading currentState; currentState 1 leaves
     * lastState at 42.
     */
    public String getIconUrl() {
        int state = currentState;
        int key = -71;
        int negKey = -key;
        int inverted = ~negKey ^ state;
        int low = negKey & state;
        int negated = -(state | -key);
        int next = (-negated | low) + (-negated & low);
        lastState = next % 128;
        String iconUrl;
        if (next % 2 != 0) {
            iconUrl = this.iconUrl;
            int trap = 33 / 0;
        } else {
            iconUrl = this.iconUrl;
        }
        int current = currentState;
        int flipped = current ^ 0xffffffd6;
        int masked = current & 0x29;
        int merged = current & 0x29 | current ^ 0x29;
        int after = (merged | masked) + (masked & merged);
        lastState = after % 128;
        if (after % 2 != 0) {
            ((AdInfo2) null).superHashCode();
        }
        return iconUrl;
    }

    /**
     * lastState = (currentState + 23) % 128, then currentState = (lastState + 49) % 128, since (c
     * & 49) - ~(c | 49) - 1 is (c & 49) + (c | 49). From 1: 24, then 73.
     */
    public String getCid() {
        int state = currentState;
        int low = state & 0x17;
        int negated = -(state | 0x17);
        int next = (-negated | low) + (-negated & low);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String cid = this.cid;
        int current = lastState;
        int step = -49;
        int negStep = -step;
        int inverted = ~negStep ^ current;
        int positive = -step;
        int after = (negStep & current) - ~(current & positive | current ^ positive) - 1;
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = 33 / 0;
        }
        return cid;
    }

    /**
     * lastState = (currentState + 71) % 128; shifted plus negated is 2 * (c | 9) - (c ^ 9), so
     * currentState = (lastState + 9) % 128. From 1: 72, then 81.
     */
    public String getMainImgUrl() {
        int state = currentState;
        int key = -71;
        int next = (state | -key) + (-key & state);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        String mainImgUrl = this.mainImgUrl;
        int current = lastState;
        int step = -9;
        int negStep = -step;
        int shifted = (negStep & current | current ^ negStep) << 1;
        int positive = -step;
        int negated = -((current | positive) & ~(current & positive));
        int after = ((negated & shifted) << 1) + (shifted ^ negated);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = 90 / 0;
        }
        return mainImgUrl;
    }

    /**
     * reduced is lastState + 90 because ~89 is -90, and ((reduced | -1) << 1) - ~reduced is
     * reduced - 1; that currentState is then replaced by (lastState + 59) % 128, both steps
     * reading lastState.
     */
    public ArrayList<String> getImpTrackers() {
        int state = lastState;
        int key = -(-89);
        int reduced = state - (~key & ~0 | key & 0);
        int step = -1;
        int next = ((reduced | step) << 1) - (reduced ^ step);
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        ArrayList<String> impTrackers = this.impTrackers;
        int current = lastState;
        int after = ((current ^ 0x3b | current & 0x3b) << 1) - (~current & 0x3b | current & ~0x3b);
        currentState = after % 128;
        if (after % 2 == 0) {
            ((AdInfo2) null).superHashCode();
        }
        return impTrackers;
    }

    /**
     * currentState gets (lastState + 23) % 128 and is then overwritten with (lastState + 61) %
     * 128, as step is ~61, or -62, and the carry sum with 62 less one is c + 61.
     */
    public void setAdId(String adId) {
        int state = lastState;
        int key = -23;
        int next = (state | -key) + (-key & state);
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.adId = adId;
        int current = lastState;
        int step = ~-(-61);
        int after = ((current & -step) << 1) + (-step ^ current) - 1;
        currentState = after % 128;
        if (after % 2 == 0) {
        }
    }

    /**
     * currentState = (lastState + 61) % 128 through the carry plus xor sum.
     */
    public void setDisplayName(String displayName) {
        int state = lastState;
        int key = -61;
        int next = ((state & -key) << 1) + (-key ^ state);
        currentState = next % 128;
        if (next % 2 == 0) {
            this.displayName = displayName;
            ((AdInfo2) null).superHashCode();
        } else {
            this.displayName = displayName;
        }
    }

    /**
     * currentState = (lastState + 73) % 128, then lastState = (currentState + 19) % 128, the
     * trailing - ~-1 - 1 taking one from c + 20; lastState 0 gives 73, then 92.
     */
    public void setAdUrl(String adUrl) {
        int state = lastState;
        int shifted = (state | 0x49) << 1;
        int diff = ~state & 0x49 | state & ~0x49;
        int next = (-diff | shifted) + (-diff & shifted);
        currentState = next % 128;
        if (next % 2 == 0) {
            this.adUrl = adUrl;
            int trap = ((Object[]) null).length;
        } else {
            this.adUrl = adUrl;
        }
        int current = currentState;
        int step = -(-20);
        int after = ((current & step) << 1) + (current ^ step) - ~-1 - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            ((AdInfo2) null).superHashCode();
        }
    }

    /**
     * key is 64 because ~63 is -64, and (sum | -1) + (sum & -1) is sum - 1, so lastState =
     * (currentState + 63) % 128.
     */
    public void setPlayUrl(String playUrl) {
        int state = currentState;
        int key = -~-(-63);
        int sum = (state | key) + (state & key);
        int step = -1;
        int next = (sum | step) + (sum & step);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.playUrl = playUrl;
            ((AdInfo2) null).superHashCode();
        } else {
            this.playUrl = playUrl;
        }
    }

    /**
     * Adding -(s ^ 63) to 2 * (s | 63) gives lastState = (currentState + 63) % 128.
     */
    public void setPackageName(String packageName) {
        int state = currentState;
        int shifted = (state | 0x3f) << 1;
        int negated = -(~state & 0x3f | state & ~0x3f);
        int next = (negated | shifted) + (shifted & negated);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.packageName = packageName;
            ((AdInfo2) null).superHashCode();
        } else {
            this.packageName = packageName;
        }
    }

    /**
     * ~-(-y) is -y - 1 for y = (s & 3) << 1, so the expression is (s ^ 3) + y, that is lastState =
     * (currentState + 3) % 128.
     */
    public void setSc(int sc) {
        int state = currentState;
        int key = -3;
        int negKey = -key;
        int positive = -key;
        int inverted = ~positive ^ state;
        int next = (negKey & ~state | ~negKey & state) - ~-(-((state & positive) << 1)) - 1;
        lastState = next % 128;
        if (next % 2 != 0) {
            this.sc = sc;
            int trap = 3 / 0;
        } else {
            this.sc = sc;
        }
    }

    /**
     * currentState = (lastState + 77) % 128, since ~77 is -78, then overwritten with (lastState +
     * 25) % 128; lastState 0 leaves currentState 25.
     */
    public void setWebview(boolean webview) {
        int next = lastState - ~-(-77) - 1;
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.webview = webview;
        int current = lastState;
        int inverted = current ^ 0xffffffe6;
        int masked = current & 0x19;
        int merged = current & 0x19 | current ^ 0x19;
        int after = (merged | masked) + (masked & merged);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * -negCarry is the carry (s & 7) << 1, so adding it to diff gives lastState = (currentState +
     * 7) % 128.
     */
    public void setExpireAt(long expireAt) {
        int state = currentState;
        int diff = ~(state & 7) & (state | 7);
        int inverted = state ^ 0xfffffff8;
        int negCarry = -((state & 7) << 1);
        int next = (-negCarry | diff) + (-negCarry & diff);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.expireAt = expireAt;
            int trap = 36 / 0;
        } else {
            this.expireAt = expireAt;
        }
    }

    /**
     * lastState = (currentState + 61) % 128; sum is lastState + 112 and 2 * (-1 | sum) - (sum ^
     * -1) is sum - 1, so currentState = (lastState + 111) % 128. From 1: 62, then 45.
     */
    public void setCacheVideo(boolean cacheVideo) {
        int state = currentState;
        int inverted = state ^ 0xffffffc2;
        int next = ((state & 0x3d) << 1) + (state ^ 0x3d);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.cacheVideo = cacheVideo;
        int current = lastState;
        int sum = ((current & -(-112)) << 1) + (-(-112) ^ current);
        int after = ((-1 | sum) << 1) - (sum ^ -1);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = 45 / 0;
        }
    }

    /**
     * lastState = (currentState + 37) % 128 through or plus and.
     */
    public void setTitle(String title) {
        int state = currentState;
        int key = -37;
        int next = (state | -key) + (-key & state);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.title = title;
            int trap = ((Object[]) null).length;
        } else {
            this.title = title;
        }
    }

    /**
     * currentState = (lastState + 79) % 128, same shape as setSc; negated is 114 since ~113 is
     * -114, and one is subtracted, so lastState = (currentState + 113) % 128. lastState 0: 79,
     * then 64.
     */
    public void setDescription(String description) {
        int state = lastState;
        int inverted = state ^ 0xffffffb0;
        int next = (state ^ 0x4f) - ~-(-((state & 0x4f) << 1)) - 1;
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.description = description;
        int current = currentState;
        int step = -(-113);
        int negated = -((step | 0xffffffff) & ~(step & ~0));
        int after = (current | negated) + (current & negated) - ~-1 - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            int trap = 91 / 0;
        }
    }

    /**
     * lastState = (currentState + 19) % 128, then currentState = (lastState + 57) % 128; from 1
     * these are 20 and 77.
     */
    public void setIconUrl(String iconUrl) {
        int state = currentState;
        int key = -19;
        int negKey = -key;
        int inverted = ~negKey ^ state;
        int low = negKey & state;
        int positive = -key;
        int merged = state & positive | state ^ positive;
        int next = ((merged & low) << 1) + (low ^ merged);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.iconUrl = iconUrl;
        int current = lastState;
        int shifted = (current ^ 0x39 | current & 0x39) << 1;
        int negated = -((current | 0x39) & ~(current & 0x39));
        int after = (negated | shifted) + (shifted & negated);
        currentState = after % 128;
        if (after % 2 == 0) {
            ((AdInfo2) null).superHashCode();
        }
    }

    /**
     * Both steps read currentState and write lastState, so the value kept is (currentState + 35) %
     * 128, not + 89; currentState 1 ends with lastState 36.
     */
    public void setCampaignId(String campaignId) {
        int state = currentState;
        int next = ((state & 0x59) << 1) + (state ^ 0x59);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.campaignId = campaignId;
            int trap = ((Object[]) null).length;
        } else {
            this.campaignId = campaignId;
        }
        int current = currentState;
        int step = -35;
        int negStep = -step;
        int after = ((negStep & current | current ^ negStep) << 1) - (current ^ -step);
        lastState = after % 128;
        if (after % 2 != 0) {
        }
    }

    /**
     * ~1 is -2, so the first step adds 1: lastState = (currentState + 1) % 128, then currentState
     * = (lastState + 47) % 128. From 1: 2, then 49.
     */
    public void setGooglePlayId(String googlePlayId) {
        int next = currentState - ~-(-1) - 1;
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.googlePlayId = googlePlayId;
        int after = lastState + 48 - 1;
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * lastState = (currentState + 41) % 128, then currentState = (lastState + 5) % 128, since
     * -negCarry is the carry of c and 5. From 1: 42, then 47.
     */
    public void setImpTrackers(ArrayList<String> impTrackers) {
        int next = currentState + 41;
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.impTrackers = impTrackers;
        int current = lastState;
        int diff = current ^ 5;
        int negCarry = -((current & 5) << 1);
        int after = ((-negCarry & diff) << 1) + (-negCarry ^ diff);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * Both steps write lastState = (currentState + 63) % 128: the first adds 64 and subtracts one,
     * the second turns flipped into -64 and does the same, so currentState 1 gives 64 either way.
     */
    public void setClkTrackers(ArrayList<String> clkTrackers) {
        int state = currentState + 64;
        int step = -1;
        int next = ((state | step) << 1) - (state ^ step);
        lastState = next % 128;
        if (next % 2 != 0) {
            this.clkTrackers = clkTrackers;
            int trap = ((Object[]) null).length;
        } else {
            this.clkTrackers = clkTrackers;
        }
        int current = currentState;
        int key = -(-63);
        int flipped = (key | 0xffffffff) & ~(key & ~0);
        int sum = (current | -flipped) + (-flipped & current);
        int after = ((sum & -1) << 1) + (-1 ^ sum);
        lastState = after % 128;
        if (after % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * lastState = (currentState + 109) % 128, then currentState = (lastState + 43) % 128; from 1
     * these are 110 and 25 (153 % 128).
     */
    public void setAction(int action) {
        int state = currentState;
        int next = ((state | 0x6d) << 1) - ~-(state ^ 0x6d) - 1;
        lastState = next % 128;
        if (next % 2 != 0) {
            this.action = action;
            int trap = ((Object[]) null).length;
        } else {
            this.action = action;
        }
        int current = lastState;
        int after = (current | 0x2b) + (current & 0x2b);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * currentState = (lastState + 31) % 128, then lastState = (currentState + 9) % 128, as (9 & c)
     * - ~(c | 9) - 1 is (c & 9) + (c | 9). lastState 0: 31, then 40.
     */
    public void setVideoUrl(String videoUrl) {
        int state = lastState;
        int shifted = (state ^ 0x1f | state & 0x1f) << 1;
        int diff = (state | 0x1f) & ~(state & 0x1f);
        int next = ((-diff | shifted) << 1) - (-diff ^ shifted);
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.videoUrl = videoUrl;
        int current = currentState;
        int step = -9;
        int positive = -step;
        int after = (-step & current) - ~-(-(current & positive | current ^ positive)) - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            int trap = 96 / 0;
        }
    }

    /**
     * negated is 6 since ~5 is -6, giving currentState = (lastState + 5) % 128, which is then
     * replaced by (lastState + 61) % 128.
     */
    public void setApkUrl(String apkUrl) {
        int state = lastState;
        int key = -(-5);
        int negated = -(~key & ~0 | key & 0);
        int next = ((state & negated) << 1) + (state ^ negated) - 1;
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.apkUrl = apkUrl;
        int current = lastState;
        int after = (current & 0x3d | current ^ 0x3d) + (current & 0x3d);
        currentState = after % 128;
        if (after % 2 == 0) {
        }
    }

    /**
     * currentState = (lastState + 47) % 128, then lastState = (currentState + 103) % 128;
     * lastState 0 gives 47, then 22 (150 % 128).
     */
    public void setAdType(String adType) {
        int state = lastState;
        int diff = state ^ 0x2f;
        int inverted = state ^ 0xffffffd0;
        int carry = (state & 0x2f) << 1;
        int next = ((carry & diff) << 1) + (diff ^ carry);
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.adType = adType;
        int current = currentState;
        int step = -103;
        int after = ((current & -step) << 1) + (-step ^ current);
        lastState = after % 128;
        if (after % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * (state | -1) + (-1 & state) is state - 1, so lastState = (currentState + 125) % 128; then
     * currentState = (lastState + 73) % 128. From 1: 126, then 71.
     */
    public void setCid(String cid) {
        int state = currentState + 126;
        int next = (state | -1) + (-1 & state);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.cid = cid;
        int current = lastState;
        int step = -73;
        int negStep = -step;
        int inverted = ~negStep ^ current;
        int low = negStep & current;
        int positive = -step;
        int merged = current & positive | current ^ positive;
        int after = (merged | low) + (low & merged);
        currentState = after % 128;
        if (after % 2 == 0) {
        }
    }

    /**
     * lastState = (currentState + 113) % 128, then currentState = (lastState + 107) % 128, both
     * via 2 * (x | k) - (x ^ k). From 1: 114, then 93.
     */
    public void setMainImgUrl(String mainImgUrl) {
        int state = currentState;
        int key = -113;
        int negKey = -key;
        int shifted = (negKey & state | state ^ negKey) << 1;
        int negated = -(state ^ -key);
        int next = (negated | shifted) + (shifted & negated);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.mainImgUrl = mainImgUrl;
        int current = lastState;
        int step = -107;
        int negStep = -step;
        int carried = (negStep & current | current ^ negStep) << 1;
        int positive = -step;
        int diff = ~current & positive | ~positive & current;
        int after = (-diff | carried) + (-diff & carried);
        currentState = after % 128;
        if (after % 2 == 0) {
            int trap = 57 / 0;
        }
    }

    /**
     * reduced is currentState + 62 and 2 * reduced + ~reduced is reduced - 1, so lastState first
     * gets currentState + 61, then is overwritten by currentState + 69, since ~70 is -71 and two
     * ones come off.
     */
    public void setResourceMd5(String resourceMd5) {
        int state = currentState;
        int key = -(-61);
        int reduced = state - (~key & ~0 | key & 0);
        int step = -1;
        int next = ((reduced & step) << 1) + (reduced ^ step);
        lastState = next % 128;
        if (next % 2 != 0) {
        }
        this.resourceMd5 = resourceMd5;
        int after = currentState - ~-(-70) - 1 - ~-1 - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            ((AdInfo2) null).superHashCode();
        }
    }

    /**
     * currentState = (lastState + 17) % 128; step is ~67, or -68, and the carry sum less one sets
     * lastState = (currentState + 67) % 128. lastState 0: 17, then 84.
     */
    public void setRating(double rating) {
        int state = lastState;
        int next = ((state & 0x11) << 1) + (state ^ 0x11);
        currentState = next % 128;
        if (next % 2 == 0) {
        }
        this.rating = rating;
        int current = currentState;
        int step = ~-(-67);
        int after = ((current & -step) << 1) + (-step ^ current) - ~-1 - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            ((AdInfo2) null).superHashCode();
        }
    }

    /**
     * Joins every field into one string with single-quoted keys; string fields and sc sit inside
     * single quotes while booleans, rating, action and expireAt do not, and a null string field
     * prints as the text null inside quotes. The tracker lists are rendered through org.json's
     * JSONArray.
     */
    @Override
    public String toString() {
        String result = "{'campaignId':'" + campaignId + "', 'adId':'" + adId + "', 'title':'" + title
                + "', 'description':'" + description + "', 'adUrl':'" + adUrl + "', 'play_url':'" + playUrl
                + "', 'videoUrl':'" + videoUrl + "', 'cacheVideo':" + cacheVideo + ", 'is_webview':" + this.webview
                + ", 'iconUrl':'" + iconUrl + "', 'cid':'" + cid + "', 'sc':'" + sc + "', 'mainimgUrl':'"
                + mainImgUrl + "', 'resourceMd5':'" + resourceMd5 + "', 'googlePlayId':'" + this.googlePlayId
                + "', 'rating':" + rating + ", 'package_name':'" + packageName + "', 'apk_url':'" + apkUrl
                + "', 'adType':'" + adType + "', 'imptrackers':" + new JSONArray(impTrackers).toString()
                + ", 'clktrackers':" + new JSONArray(clkTrackers).toString() + ", 'action':" + action
                + ", 'expire_at':" + expireAt + "}";
        // carry plus diff is currentState + 105, so currentState 1 sets lastState to 106; the
        // string built above is returned unchanged.
        int state = currentState;
        int key = -105;
        int diff = -key ^ state;
        int negKey = -key;
        int inverted = ~negKey ^ state;
        int carry = (state & negKey) << 1;
        int next = ((carry & diff) << 1) + (diff ^ carry);
        lastState = next % 128;
        if (next % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Returns the identity-based hash from Object.hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
