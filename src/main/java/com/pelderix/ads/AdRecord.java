/*
 * Holds one ad entry as a serializable set of string and int fields. Each field is read and
 * written through a plain getter and setter that does no checks, and toString renders most fields
 * as quoted JSON-like text.
 */
package com.pelderix.ads;

import java.io.Serializable;

public class AdRecord implements Serializable {
    /**
     * Every string field starts as null until its setter runs, and toString writes a null field as
     * the text null.
     */
    private String label, url, content, payload, tag, activityKind, rvName;
    /**
     * The int fields default to 0 when never set; isRv is kept as an int flag rather than a
     * boolean, so callers compare its value themselves.
     */
    private int id, method, isRv, contentType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Returns the raw int stored by setIsRv, not a boolean, and no range is enforced: a value such
     * as 5 is returned unchanged.
     */
    public int isRv() {
        return isRv;
    }

    public void setIsRv(int isRv) {
        this.isRv = isRv;
    }

    public String getRvName() {
        return rvName;
    }

    public void setRvName(String rvName) {
        this.rvName = rvName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getActivityKind() {
        return activityKind;
    }

    public void setActivityKind(String activityKind) {
        this.activityKind = activityKind;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string where every value, numbers included, is quoted. Only content
        // has its double quotes escaped; a null value is written as "null". Label, payload and tag
        // are not written.
        return "{\"id\":\"" + id + "\", \"url\":\"" + url + "\", \"content\":\""
                + String.valueOf(content).replace("\"", "\\\"") + "\""
                + ", \"method\":\"" + method
                + "\", \"is_rv\":\"" + isRv
                + "\", \"rv_name\":\"" + rvName
                + "\", \"content_type\":\"" + contentType
                + "\", \"activitykind\":\"" + activityKind
                + "\"}";
    }
}
