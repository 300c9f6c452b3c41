// Stand-in for the Vungle SDK's AdConfig: play options; none are needed.
package com.vungle.publisher;

/**
 * No options exist here; the Vungle SDK's AdConfig holds play settings such as sound and
 * orientation.
 */
public class AdConfig {
}
