/*
 * Keeps one process-wide registry mapping a string key to an InterstitialAdListener, built eagerly
 * in the static initializer and returned by getInstance. register stores a listener under a key,
 * findListener looks it up and unregister drops it, all on one HashMap owned by that instance.
 * Each method also steps the static counters marker and ticket.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdRegistry {
    // Counters stepped by every method; their parity picks the branch taken.
    private static int marker = 0;
    /**
     * Has no initializer here; the static block sets it to 1 before INSTANCE is built.
     */
    private static int ticket;
    private static final InterstitialAdRegistry INSTANCE;
    /**
     * A repeated key replaces the earlier listener, a null key or value is accepted, and a lookup
     * of an absent key gives null.
     */
    private Map<String, InterstitialAdListener> listeners = new HashMap<>();

    static {
        ticket = 1;
        INSTANCE = new InterstitialAdRegistry();

        int state = InterstitialAdRegistry.marker;
        int i = state & 0x17;
        int i1 = -(state & 0x17 | state ^ 0x17);
        // i2 = -i1 + i = (s | 23) + (s & 23) = marker + 23. With marker at 0 this is 23, odd, so
        // the default arm runs and class loading completes.
        int i2 = (-i1 | i) + (-i1 & i);
        InterstitialAdRegistry.ticket = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    int i3 = 74 / 0;
                    break;
                }
            default:
                break;
        }
    }

    public static InterstitialAdRegistry getInstance() {
        int state = InterstitialAdRegistry.marker;
        // 2(s | 53) - (s ^ 53) is marker + 53. With marker at 0, as at class load, that gives 53,
        // odd, so the default arm returns INSTANCE.
        int i = ((state | 0x35) << 1) - (state ^ 0x35);
        InterstitialAdRegistry.ticket = i % 128;
        InterstitialAdRegistry instance;
        switch (i % 2 == 0 ? 38 : 10) {
            case 38:
                {
                    instance = InterstitialAdRegistry.INSTANCE;
                    int i1 = 60 / 0;
                    break;
                }
            default:
                instance = InterstitialAdRegistry.INSTANCE;
                break;
        }
        return instance;
    }

    public void register(final String s, final InterstitialAdListener interstitialAdListener) {
        int state = InterstitialAdRegistry.marker;
        int i = -105;
        int i1 = -i;
        int i2 = (i1 & state | state ^ i1) << 1;
        int i3 = -i;
        int i4 = (state | i3) & ~(state & i3);
        // (-i4 | i2) + (-i4 & i2) is i2 - i4 = 2(s | 105) - (s ^ 105) = marker + 105, written to
        // ticket.
        int i5 = (-i4 | i2) + (-i4 & i2);
        InterstitialAdRegistry.ticket = i5 % 128;
        // Both arms store the listener, replacing any earlier one under the same key.
        switch (i5 % 2 == 0 ? 0 : 1) {
            case 0:
                {
                    this.listeners.put(s, interstitialAdListener);
                    int length = ((Object[]) null).length;
                    break;
                }
            default:
                {
                    this.listeners.put(s, interstitialAdListener);
                    break;
                }
        }

        int tick = InterstitialAdRegistry.ticket;
        int i6 = (tick | 0x53) << 1;
        int i7 = -(tick ^ 0x53);
        // i6 + i7 = 2(t | 83) - (t ^ 83) = ticket + 83, written to marker.
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        InterstitialAdRegistry.marker = i8 % 128;
        switch (i8 % 2 != 0 ? 8 : 3) {
            case 8:
                {
                    int length = ((Object[]) null).length;
                    break;
                }
            default:
                break;
        }
    }

    public InterstitialAdListener findListener(final String s) {
        int state = InterstitialAdRegistry.marker;
        int i = -93;
        int i1 = -i;
        int i2 = -i;
        // ticket = (marker + 93) % 128.
        int i3 = ((i1 & state | state ^ i1) << 1) - (~state & i2 | ~i2 & state);
        InterstitialAdRegistry.ticket = i3 % 128;
        if (i3 % 2 == 0) {
            ;
        }

        // An unregistered key and a key registered with a null listener both yield null here.
        InterstitialAdListener listener = this.listeners.get(s);

        int tick = InterstitialAdRegistry.ticket;
        int i4 = -89;
        int i5 = -i4;
        int i6 = -i4;
        int i7 = ~i6 ^ tick;
        // (89 ^ t) + 2(t & 89) = ticket + 89, written to marker.
        int i8 = (i5 & ~tick | ~i5 & tick) - ~((tick & i6) << 1) - 1;
        InterstitialAdRegistry.marker = i8 % 128;
        switch (i8 % 2 != 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    ((InterstitialAdRegistry) null).superHashCode();
                    break;
                }
        }
        return listener;
    }

    public void unregister(final String s) {
        // Unlike register and findListener, this starts from ticket, computing ticket + 61 into
        // marker.
        int tick = InterstitialAdRegistry.ticket;
        int i = -61;
        int i1 = -i;
        int i2 = -i;
        int i3 = ((i1 & tick | tick ^ i1) << 1) - ((tick | i2) & ~(tick & i2));
        InterstitialAdRegistry.marker = i3 % 128;
        // Both arms remove the key; removing an absent key leaves the map unchanged.
        switch (i3 % 2 != 0 ? 97 : 28) {
            case 28:
                {
                    this.listeners.remove(s);
                    break;
                }
            default:
                {
                    this.listeners.remove(s);
                    int i4 = 91 / 0;
                    break;
                }
        }

        // ~-(-8) is ~8 = -9, so this is marker + 9 - 2, giving ticket = (marker + 7) % 128.
        int i4 = InterstitialAdRegistry.marker - ~-(-8) - 1 - 1;
        InterstitialAdRegistry.ticket = i4 % 128;
        switch (i4 % 2 == 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    ((InterstitialAdRegistry) null).superHashCode();
                    break;
                }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
