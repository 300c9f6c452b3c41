/*
 * Holds one tracking record and renders it as a JSON object through toString. String fields pass
 * through StringEscaper.escape, numeric fields are written as quoted strings, and the navs list is
 * appended as is.
 */
package com.pelderix.ads;

import java.util.ArrayList;

public class TrackingEvent {
    private String clickId;
    private long startTime;
    private int version;
    private int type;
    private int isVpn;
    private String appId;
    private String userAgent;
    private String errorInfo;
    private int status;
    private ArrayList<AdRecord> navs = new ArrayList<>();
    private int flag = 0;
    private String deviceId;

    /**
     * Returns the field itself rather than a copy, so callers add records to this event directly.
     */
    public ArrayList<AdRecord> getNavs() {
        return navs;
    }

    public void setIsVpn(int val) {
        isVpn = val;
    }

    public void setErrorInfo(String info) {
        errorInfo = info;
    }

    @Override
    public String toString() {
        // navs goes in unquoted, in ArrayList.toString form: brackets around comma-separated
        // element strings.
        return "{\"type\":\"" + this.type + "\", \"v\":\"" + this.version + "\", \"isvpn\":\"" + this.isVpn + "\", \"app_id\":\"" + StringEscaper.escape(this.appId) + "\", \"ua\":\"" + StringEscaper.escape(this.userAgent) + "\", \"click_id\":\"" + StringEscaper.escape(this.clickId) + "\", \"device_id\":\"" + StringEscaper.escape(this.deviceId) + "\", \"start_time\":\"" + this.startTime + "\", \"status\":\"" + this.status + "\", \"errorInfo\":\"" + StringEscaper.escape(this.errorInfo) + "\", \"navs\":" + this.navs + "}";
    }
}
