/*
 * Drives interactive ads on top of the inherited AdLoader2 loading flow, treating every ad as a
 * BaseBannerAd. The constructor stores the caller's InteractiveAdListener and hands context and
 * config to initialize. requestAds supplies the candidate list from AdListFactory, and load starts
 * loadAds. The overridden hooks turn a request into setup of that ad, a response into onADReady
 * and a click into clearAd, while report sends any message to onADFail. show attaches and reports
 * loadedAd only when isReady finds it present and available, and destroy tears down the candidate
 * and every listed ad. Each method also steps the two static counters declared below.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;

import java.util.Iterator;
import java.util.List;

public class InteractiveAdController extends AdLoader2 implements IInteractiveEvent {
    // Counters stepped by every method; their parity picks the branch taken.
    private static int stateSlot = 0;
    /**
     * Starts at 1 while stateSlot starts at 0. Both are static, so all controller instances share
     * and advance the same pair. Each update adds a positive constant to a value in 0..127 and
     * takes % 128, so both stay in 0..127 and the parity tests never see a negative number.
     */
    private static int stateTick = 1;
    /**
     * Set once by the constructor and read by report, notifyReady and getListener; report and
     * notifyReady skip their callback when it is null.
     */
    private InteractiveAdListener listener;

    @Override
    protected void onAdResponse(AdBase ad) {
        int state = InteractiveAdController.stateTick;
        // Reduces to state + 25, since ~(a & b) & (a | b) is a ^ b and (a & b) << 1 plus a ^ b is
        // a + b. From the initial stateTick of 1 this gives 26, so stateSlot becomes 26 and the
        // even value selects case 0.
        int i = ((state & 0x19) << 1) + (~(state & 0x19) & (state | 0x19));
        InteractiveAdController.stateSlot = i % 128;
        // Both arms call notifyReady with the response cast to BaseBannerAd; any other AdBase
        // subtype fails the cast with ClassCastException.
        switch (i % 2 != 0 ? 1 : 0) {
            case 0:
                this.notifyReady((BaseBannerAd) ad);
                break;
            default:
                {
                    this.notifyReady((BaseBannerAd) ad);
                    int length = ((Object[]) null).length;
                    break;
                }
        }
        int i1 = InteractiveAdController.stateSlot;
        int i2 = -77;
        int i3 = -i2;
        int i4 = -i2;
        int i5 = ~i4 ^ i1;
        // Reduces to stateSlot + 77: (x | k) & ~(x & k) is x ^ k and the rest adds 2(x & k).
        // Continuing the example, 26 + 77 gives stateTick 103.
        int i6 = ((i3 | i1) & ~(i1 & i3)) - ~-(-((i1 & i4) << 1)) - 1;
        InteractiveAdController.stateTick = i6 % 128;
        if (i6 % 2 == 0) {
            ;
        }
    }

    @Override
    protected void onAdRequest(AdBase ad) {
        int state = InteractiveAdController.stateTick;
        int i = -(-112);
        // Adds 112 to stateTick. The next step subtracts 1, because ((x | -1) << 1) - (x ^ -1) is
        // -2 + x + 1, so stateSlot = (stateTick + 111) % 128.
        int i1 = ((state & i) << 1) + (state ^ i);
        int i2 = -1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        InteractiveAdController.stateSlot = i3 % 128;
        if (i3 % 2 != 0) {
            ;
        }

        // The request is cast to BaseBannerAd and passed to loadAd, which skips setup for a null
        // ad.
        this.loadAd((BaseBannerAd) ad);

        int i4 = InteractiveAdController.stateSlot;
        int i5 = -15;
        int i6 = -i5;
        // Same reduction as in onAdResponse, here stateSlot + 15 into stateTick.
        int i7 = ((i6 | i4) & ~(i4 & i6)) - ~-(-((i4 & -i5) << 1)) - 1;
        InteractiveAdController.stateTick = i7 % 128;
        if (i7 % 2 == 0) {
            ;
        }
    }

    @Override
    protected void onAdClick(AdBase ad) {
        int state = InteractiveAdController.stateTick;
        int i = state ^ 0xffffffba;
        // Since -~y - 1 is y, the expression is (s & 69) + (s | 69), that is stateTick + 69,
        // stored into stateSlot.
        int i1 = (state & 0x45) - ~-(-(state | 0x45)) - 1;
        InteractiveAdController.stateSlot = i1 % 128;
        if (i1 % 2 != 0) {
            ;
        }

        // A click is routed to clearAd, whose body changes only the static counters.
        this.clearAd((BaseBannerAd) ad);

        // stateSlot is overwritten again from stateTick + 19, replacing the value set above;
        // stateTick itself is left unchanged by this method.
        int i2 = InteractiveAdController.stateTick + 19;
        InteractiveAdController.stateSlot = i2 % 128;
        if (i2 % 2 != 0) {
            ;
        }
    }

    /**
     * The listener is stored before initialize runs, so any callback reaching report or
     * notifyReady during initialization already sees it.
     */
    public InteractiveAdController(final Context context, final AdConfig2 adConfig, final InteractiveAdListener listener) {
        this.listener = listener;
        this.initialize(context, adConfig, 3);
    }

    @Override
    protected List<BaseBannerAd> requestAds(final Context context, final AdConfig2 adConfig) {
        int state = InteractiveAdController.stateSlot;
        int i1 = state ^ 0xffffffae;
        // This equals stateSlot + 81. The method reads stateSlot and writes stateTick, the reverse
        // of onAdResponse.
        int i2 = (state & 0x51) - ~(state & 0x51 | state ^ 0x51) - 1;
        InteractiveAdController.stateTick = i2 % 128;
        if (i2 % 2 == 0) {
            ;
        }

        // Builds the candidate list through the AdListFactory singleton, passing this controller
        // as the third argument, and returns it unchanged.
        List<BaseBannerAd> list = AdListFactory.getInstance().buildDefaultAds(context, adConfig, this);

        // stateSlot = (stateTick + 77) % 128, using the value written just above.
        int i3 = InteractiveAdController.stateTick + 77;
        InteractiveAdController.stateSlot = i3 % 128;
        if (i3 % 2 != 0) {
            ;
        }

        return list;
    }

    @Override
    public void load(final Context context) {
        int state = InteractiveAdController.stateTick;
        int i = state ^ 0xffffff92;
        // Reduces to stateTick + 109, as (s & ~k | ~s & k) is s ^ k; stateSlot takes that sum %
        // 128.
        int i1 = ((state & 0x6d) << 1) + (state & ~0x6d | ~state & 0x6d);
        InteractiveAdController.stateSlot = i1 % 128;
        if (i1 % 2 != 0) {
            ;
        }

        // Loading itself is left to the inherited loadAds; the context argument is not passed on
        // here.
        this.loadAds();

        int i2 = InteractiveAdController.stateSlot;
        int i3 = i2 & 0x6d;
        int i4 = i2 | 0x6d;
        // With i3 = s & 109 and i4 = s | 109, i4 & i3 is i3 and i3 ^ i4 is s ^ 109, so the sum is
        // stateSlot + 109.
        int i5 = ((i4 & i3) << 1) + (i3 ^ i4);
        InteractiveAdController.stateTick = i5 % 128;
        if (i5 % 2 == 0) {
            ;
        }
    }

    @Override
    public void show(final Context context) {
        int state = InteractiveAdController.stateSlot;
        int i1 = -77;
        // Reduces to stateSlot + 77, because 2(a | b) - (a ^ b) equals a + b.
        int i2 = ((-i1 | state) << 1) - (state ^ -i1);
        InteractiveAdController.stateTick = i2 % 128;
        if (i2 % 2 == 0) {
            ;
        }

        // When isReady is false nothing is shown and nothing is reported; the call returns after
        // the counter update.
        switch (this.isReady() ? 0 : 1) {
            // This arm casts loadedAd to BaseBannerAd, attaches it to the given context, then
            // reports a show result carrying the session id from AdConfig3; the report runs only
            // after attach returns.
            case 0:
                {
                    int tick = InteractiveAdController.stateTick;
                    int i3 = -73;
                    // stateSlot = (stateTick + 73) % 128.
                    int i4 = ((tick & -i3) << 1) + (-i3 ^ tick);
                    InteractiveAdController.stateSlot = i4 % 128;
                    if (i4 % 2 != 0) {
                        ;
                    }

                    ((BaseBannerAd) this.loadedAd).attach(context);

                    ((BaseBannerAd) this.loadedAd).reportResult(context, "show", 5, AdConfig3.getSessionId(), 3);

                    int i5 = InteractiveAdController.stateSlot;
                    int i6 = i5 ^ 0xffffffe8;
                    int i7 = i5 & 0x17;
                    int i8 = i5 & 0x17 | i5 ^ 0x17;
                    // i8 is s & 23 | s ^ 23, which is s | 23, so 2(s | 23) - (s ^ 23) gives
                    // stateSlot + 23 for stateTick.
                    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                    InteractiveAdController.stateTick = i9 % 128;
                    switch (i9 % 2 == 0 ? 70 : 33) {
                        case 33:
                            break;
                        default:
                            {
                                int i10 = -4;
                                int i11 = (i10 & 3 | i10 ^ 3) << 1;
                                int i12 = -(-4 ^ 3);
                                int i13 = (i12 | i11) + (i11 & i12);
                                break;
                            }
                    }
                    break;
                }
            default:
                break;
        }

        int tick = InteractiveAdController.stateTick;
        int i3 = -85;
        int i4 = -i3;
        int i5 = (i4 | tick) & ~(tick & i4);
        int i6 = -i3;
        int i7 = ~i6 ^ tick;
        int i8 = (tick & i6) << 1;
        // i5 is tick ^ 85 and i8 is 2(tick & 85), so i9 = stateTick + 85, stored into stateSlot as
        // the last step of show.
        int i9 = ((i5 | i8) << 1) - (i8 ^ i5);
        InteractiveAdController.stateSlot = i9 % 128;
        if (i9 % 2 != 0) {
            ;
        }
    }

    @Override
    public boolean isReady() {
        int state = InteractiveAdController.stateTick;
        int i = -(-51);
        // ~51 & ~0 | 51 & 0 is ~51 = -52, so the expression is state + 52. The next step subtracts
        // 1, giving stateSlot = (stateTick + 51) % 128.
        int i1 = state - ~-(~i & ~0 | i & 0) - 1;
        int i2 = -1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        InteractiveAdController.stateSlot = i3 % 128;
        if (i3 % 2 != 0) {
            ;
        }

        boolean ready;
        // The labeled block sets ready to true and jumps out only when loadedAd is non-null and
        // its isAvailable() returns true. Every other path falls through to ready = false, so a
        // null loadedAd never reaches the isAvailable call.
        check: {
            switch (this.loadedAd != null ? 41 : 20) {
                case 20:
                    break;
                default:
                    {
                        int tick = InteractiveAdController.stateTick;
                        int i4 = tick ^ 7;
                        int i5 = tick ^ 0xfffffff8;
                        int i6 = (tick & 7) << 1;
                        // i4 + i6 with i4 = tick ^ 7 and i6 = 2(tick & 7), so stateSlot =
                        // (stateTick + 7) % 128.
                        int i7 = (i6 | i4) + (i4 & i6);
                        InteractiveAdController.stateSlot = i7 % 128;
                        if (i7 % 2 != 0) {
                            ;
                        }

                        switch (((BaseBannerAd) this.loadedAd).isAvailable() ? 91 : 20) {
                            case 20:
                                break;
                            default:
                                {
                                    int tick2 = InteractiveAdController.stateTick;
                                    int i8 = -37;
                                    int i9 = -i8;
                                    int i10 = (i9 & tick2 | tick2 ^ i9) << 1;
                                    int i11 = -i8;
                                    int i12 = (tick2 | i11) & ~(tick2 & i11);
                                    // (-i12 | i10) plus (-i12 & i10) is i10 - i12, giving 2(t |
                                    // 37) - (t ^ 37) = stateTick + 37.
                                    int i13 = (-i12 | i10) + (-i12 & i10);
                                    InteractiveAdController.stateSlot = i13 % 128;
                                    if (i13 % 2 != 0) {
                                        ;
                                    }

                                    int i14 = InteractiveAdController.stateSlot;
                                    int i15 = -103;
                                    int i16 = -i15;
                                    int i17 = (i16 & i14 | i14 ^ i16) << 1;
                                    int i18 = -i15;
                                    int i19 = (i14 | i18) & ~(i14 & i18);
                                    // Same shape with 103, written to stateTick from stateSlot.
                                    int i20 = (-i19 | i17) + (-i19 & i17);
                                    InteractiveAdController.stateTick = i20 % 128;
                                    if (i20 % 2 == 0) {
                                        ;
                                    }

                                    ready = true;
                                    break check;
                                }
                        }
                        break;
                    }
            }

            ready = false;

            int i4 = InteractiveAdController.stateSlot;
            // Reduces to stateSlot + 115, written to stateTick.
            int i5 = ((i4 ^ 0x73 | i4 & 0x73) << 1) - ~-(~i4 & 0x73 | i4 & ~0x73) - 1;
            InteractiveAdController.stateTick = i5 % 128;
            if (i5 % 2 == 0) {
                ;
            }
        }

        int tick = InteractiveAdController.stateTick;
        // stateSlot = (stateTick + 87) % 128 on both the true and false path, just before the
        // result is returned.
        int i4 = ((tick | 0x57) << 1) - (tick ^ 0x57);
        InteractiveAdController.stateSlot = i4 % 128;
        if (i4 % 2 != 0) {
            ;
        }

        return ready;
    }

    @Override
    public void destroy() {
        int state = InteractiveAdController.stateSlot;
        int i1 = -123;
        int i2 = (-i1 | state) << 1;
        int i3 = state ^ -i1;
        // (-x & y) << 1 plus (-x ^ y) is y - x, so this is 2(s | 123) - (s ^ 123) = stateSlot +
        // 123, stored into stateTick.
        int i4 = ((-i3 & i2) << 1) + (-i3 ^ i2);
        InteractiveAdController.stateTick = i4 % 128;
        if (i4 % 2 == 0) {
            ;
        }

        // A null candidate is skipped. Only a present one has destroy() called.
        switch (this.candidate != null ? 0 : 1) {
            case 0:
                {
                    int i5 = InteractiveAdController.stateSlot;
                    int i6 = -9;
                    int i7 = -i6 ^ i5;
                    int i8 = -i6;
                    int i9 = ~i8 ^ i5;
                    int i10 = -((i5 & i8) << 1);
                    // -i10 is 2(s & 9), so the result is (9 ^ s) + 2(s & 9) = stateSlot + 9 for
                    // stateTick.
                    int i11 = ((-i10 | i7) << 1) - (-i10 ^ i7);
                    InteractiveAdController.stateTick = i11 % 128;
                    // Both arms call destroy on the candidate cast to BaseBannerAd.
                    switch (i11 % 2 == 0 ? 85 : 48) {
                        case 85:
                            {
                                ((BaseBannerAd) this.candidate).destroy();
                                int i12 = 74 / 0;
                                break;
                            }
                        default:
                            ((BaseBannerAd) this.candidate).destroy();
                            break;
                    }
                    break;
                }
            default:
                break;
        }

        // Every entry of the inherited ads list is destroyed in iteration order after the
        // candidate. The list itself is not emptied, so the same ad objects stay referenced after
        // destroy returns.
        Iterator<BaseBannerAd> iterator = this.ads.iterator();

        int i5 = InteractiveAdController.stateSlot;
        // (x | 80) + (x & 80) is x + 80, and the trailing - 1 makes it stateSlot + 79.
        int i6 = (i5 | -(-80)) + (-(-80) & i5) - 1;
        InteractiveAdController.stateTick = i6 % 128;
        switch (i6 % 2 == 0 ? 58 : 98) {
            default:
                break;
        }

        while (true) {
            // The only exit from the loop is the return in case 0, reached once hasNext() is
            // false; an empty list returns on the first pass.
            switch (iterator.hasNext() ? 1 : 0) {
                case 0:
                    {
                        int tick = InteractiveAdController.stateTick;
                        int i7 = -105;
                        int i8 = -i7;
                        int i9 = -i7;
                        int i10 = ~i9 ^ tick;
                        // stateSlot = (stateTick + 105) % 128 before returning.
                        int i11 = ((tick & i9) << 1) + ((i8 | tick) & ~(tick & i8));
                        InteractiveAdController.stateSlot = i11 % 128;
                        if (i11 % 2 != 0) {
                            ;
                        }
                        return;
                    }
                default:
                    {
                        int tick = InteractiveAdController.stateTick;
                        int i7 = -13;
                        int i8 = -i7;
                        int i9 = ~i8 ^ tick;
                        int i10 = i8 & tick;
                        int i11 = tick | -i7;
                        // i10 = 13 & tick and i11 = tick | 13 combine to stateTick + 13 for
                        // stateSlot.
                        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                        InteractiveAdController.stateSlot = i12 % 128;
                        // Both arms advance the iterator with next() and destroy that ad, so each
                        // element is visited once.
                        switch (i12 % 2 != 0 ? 0 : 1) {
                            case 1:
                                iterator.next().destroy();
                                break;
                            default:
                                {
                                    iterator.next().destroy();
                                    ((InteractiveAdController) null).superHashCode();
                                    break;
                                }
                        }

                        int i13 = InteractiveAdController.stateSlot;
                        int i14 = -49;
                        int i15 = -i14;
                        int i16 = -i14;
                        // (49 & s | s ^ 49) is s | 49 and the subtrahend is s ^ 49, so stateTick =
                        // (stateSlot + 49) % 128 before the next pass.
                        int i17 = ((i15 & i13 | i13 ^ i15) << 1) - (~i13 & i16 | ~i16 & i13);
                        InteractiveAdController.stateTick = i17 % 128;
                        if (i17 % 2 == 0) {
                            ;
                        }
                        continue;
                    }
            }
        }
    }

    protected void loadAd(final BaseBannerAd ad) {
        int i = 0;
        int i1 = 1;
        int state = InteractiveAdController.stateSlot;
        int i3 = -(-47);
        // (47 | -1) & ~(47 & -1) is ~47 = -48, so i4 = state + 48. Adding -1 next gives stateTick
        // = (stateSlot + 47) % 128.
        int i4 = state - ((i3 | 0xffffffff) & ~(i3 & ~0));
        int i5 = (i4 | -1) + (-1 & i4);
        InteractiveAdController.stateTick = i5 % 128;
        // The attach block skips setup when the ad is null and otherwise falls through to
        // ad.setup; the counter update after the block runs either way.
        attach: {
            switch (i5 % 2 == 0 ? 31 : 40) {
                case 40:
                    switch (ad == null ? 0 : i1) {
                        case 0:
                            break attach;
                        default:
                            break;
                    }
                    break;
                default:
                    {
                        int length = ((Object[]) null).length;
                        switch (ad == null ? 1 : i) {
                            case 1:
                                break attach;
                            default:
                                break;
                        }
                        break;
                    }
            }

            int i6 = InteractiveAdController.stateSlot;
            // stateTick = (stateSlot + 83) % 128.
            int i7 = (i6 | 0x53) + (i6 & 0x53);
            InteractiveAdController.stateTick = i7 % 128;
            if (i7 % 2 == 0) {
                ;
            }

            // context is not a parameter of loadAd; it resolves to a member visible from this
            // class, so setup uses whatever that member holds at call time.
            ad.setup(context);

            int i8 = InteractiveAdController.stateSlot;
            int i9 = -47;
            // stateTick is overwritten with stateSlot + 47, replacing the value set before setup.
            int i10 = (i8 | -i9) + (-i9 & i8);
            InteractiveAdController.stateTick = i10 % 128;
            switch (i10 % 2 == 0 ? 20 : 21) {
                default:
                    break;
            }
        }

        int i6 = InteractiveAdController.stateSlot;
        int i7 = i6 ^ 0xffffff88;
        int i8 = i6 & 0x77;
        int i9 = -(i6 & 0x77 | i6 ^ 0x77);
        // i8 = s & 119 and -i9 = s | 119, and their sum is stateSlot + 119.
        int i10 = ((-i9 & i8) << 1) + (-i9 ^ i8);
        InteractiveAdController.stateTick = i10 % 128;
        if (i10 % 2 == 0) {
            ;
        }
    }

    /**
     * Each reported string goes to the listener's onADFail, whatever it says. With no listener the
     * message is dropped and only the counters change.
     */
    @Override
    protected void report(final String s) {
        int state = InteractiveAdController.stateSlot;
        int i1 = -71;
        int i2 = -i1;
        int i3 = i2 & ~state | ~i2 & state;
        int i4 = -i1;
        int i5 = ~i4 ^ state;
        int i6 = (state & i4) << 1;
        // i3 is 71 ^ s and i6 is 2(s & 71), so stateTick = (stateSlot + 71) % 128.
        int i7 = ((i3 | i6) << 1) - (i6 ^ i3);
        InteractiveAdController.stateTick = i7 % 128;
        if (i7 % 2 == 0) {
            ;
        }

        switch (this.listener != null ? 50 : 43) {
            case 50:
                {
                    int tick = InteractiveAdController.stateTick;
                    int i8 = -55;
                    int i9 = -i8 & tick;
                    int i10 = tick | -i8;
                    // 2(t & 55) + (t ^ 55) is stateTick + 55, stored into stateSlot.
                    int i11 = ((i10 & i9) << 1) + (i9 ^ i10);
                    InteractiveAdController.stateSlot = i11 % 128;
                    switch (i11 % 2 != 0 ? 56 : 6) {
                        case 6:
                            this.listener.onADFail(s);
                            break;
                        default:
                            {
                                this.listener.onADFail(s);
                                int i12 = 55 / 0;
                                break;
                            }
                    }

                    int i12 = InteractiveAdController.stateSlot;
                    int i13 = i12 ^ 0xffffffaa;
                    // stateTick = (stateSlot + 85) % 128.
                    int i14 = (i12 ^ 0x55) - ~-(-((i12 & 0x55) << 1)) - 1;
                    InteractiveAdController.stateTick = i14 % 128;
                    switch (i14 % 2 == 0 ? 1 : 0) {
                        default:
                            break;
                    }
                    break;
                }
            default:
                break;
        }

        int tick = InteractiveAdController.stateTick;
        int i8 = -79;
        // stateSlot = (stateTick + 79) % 128.
        int i9 = ((tick & -i8) << 1) + (-i8 ^ tick);
        InteractiveAdController.stateSlot = i9 % 128;
        switch (i9 % 2 != 0 ? 81 : 62) {
            case 62:
                break;
            default:
                {
                    int length = ((Object[]) null).length;
                    break;
                }
        }
    }

    protected void notifyReady(final BaseBannerAd ad) {
        int state = InteractiveAdController.stateSlot;
        int i1 = -109;
        int i2 = -i1;
        int i3 = -i1;
        int i4 = ~i3 ^ state;
        // (109 & ~s | ~109 & s) is s ^ 109, so i5 = stateSlot + 109 for stateTick.
        int i5 = ((state & i3) << 1) + (i2 & ~state | ~i2 & state);
        InteractiveAdController.stateTick = i5 % 128;
        // The callback block calls onADReady only when the listener is non-null; the ad argument
        // is never passed to the listener.
        callback: {
            switch (i5 % 2 == 0 ? 53 : 13) {
                case 53:
                    {
                        InteractiveAdListener listener = this.listener;
                        int length = ((Object[]) null).length;
                        switch (listener != null ? 5 : 38) {
                            case 38:
                                break callback;
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    switch (this.listener != null ? 0 : 1) {
                        case 0:
                            break;
                        default:
                            break callback;
                    }
                    break;
            }

            this.listener.onADReady();

            int i6 = InteractiveAdController.stateSlot;
            int i7 = -67;
            int i8 = -i7;
            int i9 = ~i8 ^ i6;
            int i10 = i8 & i6;
            int i11 = -(i6 | -i7);
            // -i11 is s | 67 and i10 is s & 67, so stateTick = (stateSlot + 67) % 128.
            int i12 = (-i11 | i10) + (-i11 & i10);
            InteractiveAdController.stateTick = i12 % 128;
            switch (i12 % 2 == 0 ? 19 : 58) {
                default:
                    break;
            }
        }

        int tick = InteractiveAdController.stateTick;
        int i6 = -91;
        // stateSlot = (stateTick + 91) % 128.
        int i7 = ((tick & -i6) << 1) + (-i6 ^ tick);
        InteractiveAdController.stateSlot = i7 % 128;
        switch (i7 % 2 != 0 ? 43 : 54) {
            case 54:
                break;
            default:
                {
                    ((InteractiveAdController) null).superHashCode();
                    break;
                }
        }
    }

    public InteractiveAdListener getListener() {
        // stateSlot = (stateTick + 17) % 128, then overwritten below.
        int i = InteractiveAdController.stateTick + 17;
        InteractiveAdController.stateSlot = i % 128;
        if (i % 2 != 0) {
            ;
        }

        InteractiveAdListener listener = this.listener;

        // ~-(-38) is ~38 = -39, so i1 = tick + 38 and i2 = i1 - 1. stateSlot ends as (stateTick +
        // 37) % 128, and the stored listener, possibly null, is returned.
        int i1 = InteractiveAdController.stateTick - ~-(-38) - 1;
        int i2 = ((-1 | i1) << 1) - (i1 ^ -1);
        InteractiveAdController.stateSlot = i2 % 128;
        if (i2 % 2 != 0) {
            ;
        }

        return listener;
    }

    protected void clearAd(final BaseBannerAd ad) {
        int state = InteractiveAdController.stateTick;
        // 2(s | 93) - (s ^ 93) is stateTick + 93; this write into stateSlot is the whole effect of
        // clearAd.
        int i = (state ^ 0x5d | state & 0x5d) << 1;
        int i1 = -(~state & 0x5d | state & ~0x5d);
        int i2 = ((i1 & i) << 1) + (i ^ i1);
        InteractiveAdController.stateSlot = i2 % 128;
        if (i2 % 2 != 0) {
            ;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
