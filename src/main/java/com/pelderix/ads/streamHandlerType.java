package com.pelderix.ads;

import java.io.Serializable;

/**
 * Names the handler of an AdConfig3's stream.
 */
public class streamHandlerType implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
