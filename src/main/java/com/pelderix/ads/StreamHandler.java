package com.pelderix.ads;

import java.io.Serializable;

/**
 * The handler of an AdConfig3's stream; AdConfig3 only keeps it.
 */
public class StreamHandler implements Serializable {
}
