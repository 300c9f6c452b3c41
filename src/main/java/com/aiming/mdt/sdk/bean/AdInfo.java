/*
 * A plain holder for a native ad's title, description, icon URL, call-to-action text and an int
 * type. The setters don't check their input, and the getters return null or 0 until something is
 * set. ExampleActivity reads the title in onADReady to fill its own TextView.
 */
package com.aiming.mdt.sdk.bean;

/**
 * What the app is told about a loaded native ad.
 */
public class AdInfo {
    private String title;
    private String desc;
    private String iconUrl;
    private String callToActionText;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
