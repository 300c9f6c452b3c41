package com.pelderix.ads;

/**
 * The servers the settings name, by what they serve.
 */
public enum AdHostType {
    sdk
}
