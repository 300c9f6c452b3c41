/*
 * Holds one ad item's settings and its stream handler, and renders the scalar settings as a
 * JSON-style string. Instances sort by ascending item id. compareTo casts its argument, so
 * comparing with any other type throws ClassCastException.
 */
package com.pelderix.ads;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class AdConfig3 implements Serializable, Comparable {
    private StreamHandler streamHandler;
    /**
     * Starts as an empty map. getParams hands out this same map object, so a caller's edits show
     * up here.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String sleepTime;

    private int action;
    private int itemId;
    private int streamType;
    private int execRate;
    /**
     * Defaults to empty, so toString prints "param":"" until it is set. sleepTime has no default
     * and prints as null.
     */
    private String param = "";
    // One id for this process, sent with the show and view reports.
    private static final String sessionId = UUID.randomUUID().toString();

    public static String getSessionId() {
        return sessionId;
    }

    @Override
    public int compareTo(Object other) {
        return compareByItemId((AdConfig3) other);
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public StreamHandler getStreamHandler() {
        return this.streamHandler;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setStreamHandler(StreamHandler streamHandler) {
        this.streamHandler = streamHandler;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getExecRate() {
        return execRate;
    }

    public void setExecRate(int execRate) {
        this.execRate = execRate;
    }

    @Override
    public String toString() {
        // For example, id 7, action 2, rate 50, type 1, sleep "30" gives {"id":"7", "action":"2",
        // "exec_rate":50, "stream_type":1, "sleep":"30", "param":""}.
        return "{\"id\":\"" + itemId + "\", \"action\":\"" + action +
                "\", \"exec_rate\":" + execRate + ", \"stream_type\":" + streamType + ", \"sleep\":\"" + sleepTime + "\", \"param\":\"" + param + "\"}";
    }

    // Orders configs by ascending item id.
    public int compareByItemId(AdConfig3 p) {
        // Explicit comparisons avoid the int overflow that itemId - p.itemId could hit for
        // far-apart ids. A null p throws NullPointerException.
        if (itemId < p.itemId) {
            return -1;
        }
        if (itemId > p.itemId) {
            return 1;
        }
        return 0;
    }
}
