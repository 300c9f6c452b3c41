/*
 * Wraps a set of interstitial ad holders behind one InterstitialAdListener. The constructor keeps
 * the listener and calls initialize. requestAds builds the holders through AdListFactory with this
 * object as their event sink, and load sends a placement load report before loadAds. Holders call
 * back through onAdRequest, onAdResponse and onAdClick, which route to loadAd, notifyReady and
 * notifyClick. report, notifyReady, notifyClick and notifyClose call the listener only when it is
 * non-null; show and isReady act on the inherited loadedAd, and destroy tears down candidate and
 * the non-null entries of ads. Most methods also read and rewrite the static counters seedA2 and
 * seedB2, which every instance shares.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.Iterator;
import java.util.List;

/**
 * loadedAd, candidate, ads, context and placementInfo are not declared here; they are read through
 * this from AdLoader2's chain, and no method shown assigns them.
 */
public class InterstitialAd2 extends AdLoader2 implements IInterstitialEvent {
    /**
     * Receives every onAD* call. It may be null: report, notifyReady, notifyClick and notifyClose
     * then skip the listener call, though notifyReady still sends its load report first.
     */
    private InterstitialAdListener adListener;
    // Counters mixed by the branch arithmetic in every method
    private static int seedA2 = 0;
    /**
     * Both counters are static, so calls on any instance advance the same pair. Each stored value
     * is a sum taken modulo 128, and its parity picks the next switch case. Most of the bit
     * expressions below reduce to a plain addition through identities such as (x | y) + (x & y) =
     * x + y and 2*(x | y) - (x ^ y) = x + y.
     */
    private static int seedB2 = 1;

    /**
     * Runs for a holder that has finished loading. It updates seedB2 from seedA2 before and after
     * handing the ad to notifyReady.
     */
    @Override
    protected void onAdResponse(AdBase ad) {
        int curA = seedA2;
        // (curA | 63) + (curA & 63) equals curA + 63, so with seedA2 at 0 this stores 63 in
        // seedB2.
        int i = (curA | 0x3f) + (curA & 0x3f);
        seedB2 = i % 128;
        if (i % 2 == 0) {}
        // ad must be an AdSessionBase, or this cast throws ClassCastException. A loaded ad is
        // reported to the listener as ready.
        notifyReady((AdSessionBase) ad);
        // seedA2 + 92 - 1 is seedA2 + 91; from 0 it gives 91.
        int i1 = seedA2 + 92 - 1;
        seedB2 = i1 % 128;
        if (i1 % 2 == 0) {}
    }

    /**
     * Runs when a holder asks to be loaded. A null ad survives the cast, because casting null
     * never throws in Java, and is then dropped inside loadAd.
     */
    @Override
    protected void onAdRequest(AdBase ad) {
        int curB = seedB2;
        int i = -61;
        int i1 = -i;
        // With i1 = 61, (curB & 61 | curB ^ 61) is curB | 61, and adding curB & 61 yields curB +
        // 61. For example, seedB2 = 1 gives 62, which is even and selects the default case.
        int i2 = (curB & i1 | curB ^ i1) + (-i & curB);
        seedA2 = i2 % 128;
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 0:
                {
                    // A requested ad goes to loadAd, which reports it if it is not the
                    // candidate and then calls load on it.
                    loadAd((AdSessionBase) ad);
                    int length = ((Object[]) null).length;
                    break;
                }
            default:
                loadAd((AdSessionBase) ad);
                break;
        }
        int curB1 = seedB2;
        // Doubling (122 | curB1) and subtracting (curB1 ^ 122) gives curB1 + 122. The next step
        // adds -1 the same way, so seedA2 becomes (seedB2 + 121) % 128.
        int i3 = ((-(-122) | curB1) << 1) - (curB1 ^ -(-122));
        int i4 = -1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        seedA2 = i5 % 128;
        if (i5 % 2 != 0) {}
    }

    /**
     * Forwards a holder's click to notifyClick between two counter updates.
     */
    @Override
    protected void onAdClick(AdBase ad) {
        int curA = seedA2;
        int i = -63;
        int i1 = -i;
        // i2 is twice (curA | 63) and i3 is -(curA ^ 63). The next line adds them, which gives
        // curA + 63.
        int i2 = (i1 & curA | curA ^ i1) << 1;
        int i3 = -(curA ^ -i);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        seedB2 = i4 % 128;
        if (i4 % 2 == 0) {}
        // A clicked ad is reported to the listener as a click through notifyClick.
        notifyClick((AdSessionBase) ad);
        int curA1 = seedA2;
        int i5 = curA1 ^ 0xfffffff2;
        // Unfolding the negations and the complement gives (curA & 13) + (curA | 13), which is
        // curA + 13; with seedA2 at 2 that is 15.
        int i6 = (curA1 & 0xd) - ~-(-(curA1 & 0xd | curA1 ^ 0xd)) - 1;
        seedB2 = i6 % 128;
        switch (i6 % 2 == 0 ? 0 : 1) {
            case 0:
                {
                    int length = ((Object[]) null).length;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The listener is assigned before initialize is called, so it is already set for anything
     * initialize reaches through this object. The value 4 goes to initialize unchanged.
     */
    public InterstitialAd2(Context context, AdConfig2 config, InterstitialAdListener listener) {
        this.adListener = listener;
        initialize(context, config, 4);
    }

    /**
     * Returns the list AdListFactory builds for this context and config as it is. Nothing here
     * filters or copies it, and a null result is passed back unchanged.
     */
    @Override
    protected List<AdSessionBase> requestAds(Context context, AdConfig2 config) {
        int i = 1;
        int curB = seedB2;
        int i1 = -(-31);
        // The complement steps reduce to curB + 33 - 1 - 0 - 1, that is curB + 31. For example,
        // seedB2 = 1 gives 32, which is even and selects case 4, the default.
        int i2 = curB - ~-((i1 | 0xffffffff) & ~(i1 & ~0)) - 1 - ~-1 - 1;
        seedA2 = i2 % 128;
        List<AdSessionBase> ads;
        switch (i2 % 2 != 0 ? 8 : 4) {
            case 8:
                {
                    // This class is passed as the event sink, so the built holders call back into
                    // onAdResponse, onAdRequest and onAdClick.
                    ads = AdListFactory.getInstance().buildAdHolders(context, config, this);
                    ((InterstitialAd2) null).superHashCode();
                    break;
                }
            default:
                ads = AdListFactory.getInstance().buildAdHolders(context, config, this);
                break;
        }
        int curA = seedA2;
        // i3 is 2*(curA | 81) and i4 is -(curA ^ 81). Combined at the next line they give curA +
        // 81, whose parity picks the final case.
        int i3 = (curA | 0x51) << 1;
        int i4 = -((curA | 0x51) & ~(curA & 0x51));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        seedB2 = i5 % 128;
        switch (i5 % 2 != 0 ? 0 : i) {
            case 0:
                break;
            default:
                {
                    ((InterstitialAd2) null).superHashCode();
                    break;
                }
        }
        return ads;
    }

    /**
     * Starts a load round for the placement. The report carries the literal codes "0" and "3", and
     * loadAds then drives the holders.
     */
    @Override
    public void load(Context context) {
        int curA = seedA2;
        int i = -31;
        // Doubled AND plus XOR equals the sum, so this is curA + 31. An odd result selects case
        // 33.
        int i1 = ((curA & -i) << 1) + (-i ^ curA);
        seedB2 = i1 % 128;
        switch (i1 % 2 == 0 ? 69 : 33) {
            case 33:
                // The load report is sent before loadAds starts, so it goes out even if loading
                // fails later.
                PlacementHelper.callLoadReport(context, this.placementInfo, "0", "3");
                loadAds();
                break;
            default:
                {
                    PlacementHelper.callLoadReport(context, this.placementInfo, "0", "3");
                    loadAds();
                    ((InterstitialAd2) null).superHashCode();
                    break;
                }
        }
        int curB = seedB2;
        // Stores seedB2 + 97 (0x61) in seedA2 by the doubled-OR minus XOR identity.
        int i2 = ((curB | 0x61) << 1) - (curB ^ 0x61);
        seedA2 = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * Displays the loaded ad only when isReady is true. Otherwise control leaves the shown block
     * and only the trailing counter update runs, so show on an unready wrapper has no effect on
     * the ad.
     */
    @Override
    public void show(Context context) {
        int i = 0;
        int curB = seedB2;
        int i1 = curB ^ 0x15;
        int i2 = -((curB & 0x15) << 1);
        // i1 is curB ^ 21 and -i2 is 2*(curB & 21), so their sum is curB + 21. For example, seedB2
        // = 1 gives 22, which is even and picks the default branch.
        int i3 = ((-i2 & i1) << 1) + (-i2 ^ i1);
        seedA2 = i3 % 128;
        shown: {
            switch (i3 % 2 != 0 ? 0 : 1) {
                case 0:
                    {
                        boolean ready = isReady();
                        int length = ((Object[]) null).length;
                        switch (ready ? 19 : 87) {
                            case 19:
                                break;
                            default:
                                break shown;
                        }
                        break;
                    }
                default:
                    // A false isReady yields 1 and leaves the block at once. A true one yields i
                    // (0), falls through to show on loadedAd, and is followed by a "show" result
                    // report that carries AdConfig3's session id.
                    switch (!isReady() ? 1 : i) {
                        case 1:
                            break shown;
                        default:
                            break;
                    }
                    break;
            }
            ((AdSessionBase) this.loadedAd).show(context);
            ((AdSessionBase) this.loadedAd).reportResult(context, "show", 5, AdConfig3.getSessionId(), 4);
            int curA = seedA2;
            int i4 = -(-72);
            // Adds 72 and then -1 by the same identity, so seedB2 becomes (seedA2 + 71) % 128.
            int i5 = ((curA | i4) << 1) - (curA ^ i4);
            int i6 = ((-1 | i5) << 1) - (i5 ^ -1);
            seedB2 = i6 % 128;
            if (i6 % 2 == 0) {}
        }
        int curA = seedA2;
        // i4 + i5 is (curA & 41) + (curA | 41), which equals curA + 41.
        int i4 = curA & 0x29;
        int i5 = curA & 0x29 | curA ^ 0x29;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        seedB2 = i6 % 128;
        if (i6 % 2 == 0) {}
    }

    /**
     * Returns true only when loadedAd is non-null and its own isReady is true. A null loadedAd
     * goes straight to ready = false without casting or calling the ad.
     */
    @Override
    public boolean isReady() {
        int curB = seedB2;
        int i = -87;
        int i1 = -i;
        int i2 = (i1 & curB | curB ^ i1) << 1;
        int i3 = -i;
        int i4 = -((curB | i3) & ~(curB & i3));
        int i5 = ((i4 & i2) << 1) + (i2 ^ i4);
        seedA2 = i5 % 128;
        if (i5 % 2 != 0) {}
        boolean ready;
        result: {
            // Every not-ready exit breaks notReady and lands on the shared ready = false path
            // below. Only the path that passes both checks sets ready = true and breaks result.
            notReady: switch (this.loadedAd != null ? 0 : 1) {
                case 0:
                    {
                        int curA = seedA2;
                        int i6 = -113;
                        int i7 = -i6;
                        int i8 = ~i7 ^ curA;
                        int i9 = -i6;
                        // (curA | 113) + (curA & 113) is curA + 113, and its evenness chooses case
                        // 9 or case 56 below.
                        int i10 = (curA & i9 | curA ^ i9) + (i7 & curA);
                        seedB2 = i10 % 128;
                        switch (i10 % 2 == 0 ? 9 : 56) {
                            case 56:
                                switch (((AdSessionBase) this.loadedAd).isReady() ? 35 : 88) {
                                    case 88:
                                        break notReady;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                {
                                    boolean adReady = ((AdSessionBase) this.loadedAd).isReady();
                                    ((InterstitialAd2) null).superHashCode();
                                    switch (adReady ? 22 : 11) {
                                        case 22:
                                            break;
                                        default:
                                            break notReady;
                                    }
                                    break;
                                }
                        }
                        int curA1 = seedA2;
                        int i11 = -(-29);
                        // The complement chain leaves i12 at 30, so the two additions give curA1 +
                        // 30 - 1, that is seedA2 + 29. Both following cases set ready to true.
                        int i12 = -((i11 | 0xffffffff) & ~(i11 & ~0));
                        int i13 = ((curA1 | i12) << 1) - (curA1 ^ i12);
                        int i14 = -1;
                        int i15 = (i13 | i14) + (i13 & i14);
                        seedB2 = i15 % 128;
                        switch (i15 % 2 == 0 ? 99 : 76) {
                            case 76:
                                ready = true;
                                break;
                            default:
                                ready = true;
                                break;
                        }
                        break result;
                    }
                default:
                    break;
            }
            int curB1 = seedB2;
            int i6 = -27;
            // Stores seedB2 + 27 by the doubled-OR identity, just before ready is set to false.
            int i7 = ((-i6 | curB1) << 1) - (curB1 ^ -i6);
            seedA2 = i7 % 128;
            if (i7 % 2 != 0) {}
            ready = false;
        }
        int curA = seedA2;
        int i6 = -(-111);
        // i7 is ~111, which is -112. So i8 is curA + 112, and i10, after adding -1, is curA + 111.
        int i7 = ~i6 & ~0 | i6 & 0;
        int i8 = ((-i7 | curA) << 1) - (curA ^ -i7);
        int i9 = -1;
        int i10 = ((i8 & i9) << 1) + (i8 ^ i9);
        seedB2 = i10 % 128;
        if (i10 % 2 == 0) {}
        return ready;
    }

    /**
     * Destroys the candidate first, then walks ads and destroys each non-null holder. A null ads
     * list skips the loop and ends with the counter update at the bottom; a non-null list returns
     * from inside the loop once the iterator is exhausted, so that bottom update is skipped.
     */
    @Override
    public void destroy() {
        int curA = seedA2;
        int i = -77;
        int i1 = -i;
        int i2 = -i;
        // 2*(curA | 77) - (curA ^ 77) equals curA + 77, which is stored in seedB2.
        int i3 = ((i1 & curA | curA ^ i1) << 1) - ((curA | i2) & ~(curA & i2));
        seedB2 = i3 % 128;
        candidateDone: {
            switch (i3 % 2 == 0 ? 1 : 0) {
                case 0:
                    // A null candidate breaks candidateDone and skips its destroy; a non-null one
                    // is cast and destroyed.
                    switch (this.candidate != null ? 23 : 83) {
                        case 83:
                            break candidateDone;
                        default:
                            break;
                    }
                    break;
                default:
                    {
                        AdBase current = this.candidate;
                        int length = ((Object[]) null).length;
                        switch (current != null ? 26 : 54) {
                            case 26:
                                break;
                            default:
                                break candidateDone;
                        }
                        break;
                    }
            }
            ((AdSessionBase) this.candidate).destroy();
            int curA1 = seedA2;
            int i4 = (curA1 | 0x37) << 1;
            int i5 = ~curA1 & 0x37 | curA1 & ~0x37;
            int i6 = ((-i5 & i4) << 1) + (-i5 ^ i4);
            seedB2 = i6 % 128;
            switch (i6 % 2 == 0 ? 91 : 56) {
                default:
                    break;
            }
        }
        // This check comes before the iterator call because calling iterator on a null list would
        // throw NullPointerException.
        if (this.ads != null) {
            Iterator<AdSessionBase> it = this.ads.iterator();
            // The nested negations and complements reduce to seedB2 + 125 - 2, that is seedB2 +
            // 123.
            int i4 = seedB2 - ~-~-(-123) - 1 - 1;
            seedA2 = i4 % 128;
            if (i4 % 2 != 0) {}
            while (true) {
                // A false hasNext maps to 1, the default case. That case is the only exit from
                // this loop, and both of its branches return from destroy.
                switch (it.hasNext() ? 0 : 1) {
                    case 0:
                        {
                            int curB = seedB2;
                            int i5 = -45;
                            int i6 = -i5;
                            int i7 = ~i6 ^ curB;
                            int i8 = i6 & curB;
                            int i9 = curB | -i5;
                            int i10 = ((i9 & i8) << 1) + (i8 ^ i9);
                            seedA2 = i10 % 128;
                            if (i10 % 2 != 0) {}
                            AdSessionBase holder = it.next();
                            // Null entries in the list are stepped over and not destroyed.
                            switch (holder != null ? 1 : 0) {
                                case 1:
                                    {
                                        int curB1 = seedB2;
                                        int i11 = (curB1 ^ 0x13 | curB1 & 0x13) << 1;
                                        int i12 = ~curB1 & 0x13 | curB1 & ~0x13;
                                        int i13 = ((-i12 & i11) << 1) + (-i12 ^ i11);
                                        seedA2 = i13 % 128;
                                        if (i13 % 2 != 0) {}
                                        holder.destroy();
                                        // seedA2 + 56 - 0 - 1, that is seedA2 + 55.
                                        int i14 = seedA2 + 56 - ~-1 - 1;
                                        seedB2 = i14 % 128;
                                        if (i14 % 2 == 0) {}
                                        break;
                                    }
                                default:
                                    break;
                            }
                            int curB1 = seedB2;
                            int i11 = -(-27);
                            // Subtracting ~27 (-28) adds 28, and adding -1 leaves seedB2 + 27.
                            int i12 = curB1 - (~i11 & ~0 | i11 & 0);
                            int i13 = -1;
                            int i14 = (i12 | i13) + (i12 & i13);
                            seedA2 = i14 % 128;
                            // Both parities reach the default, whose continue returns to the
                            // hasNext check.
                            switch (i14 % 2 != 0 ? 11 : 5) {
                                default:
                                    continue;
                            }
                        }
                    default:
                        {
                            int curB = seedB2;
                            // curB + 116 by the AND/XOR identity, then minus 0 minus 1, so seedA2
                            // becomes (seedB2 + 115) % 128 on the way out.
                            int i5 = ((curB & -(-116)) << 1) + (-(-116) ^ curB) - ~-1 - 1;
                            seedA2 = i5 % 128;
                            if (i5 % 2 != 0) {
                                return;
                            }
                            return;
                        }
                }
            }
        }
        int curB = seedB2;
        int i4 = -11;
        int i5 = -i4;
        // (curB ^ 11) plus 2*(curB & 11) gives curB + 11. This tail runs only when ads is null,
        // because the loop above returns.
        int i6 = ((i5 | curB) & ~(curB & i5)) - ~-(-((curB & -i4) << 1)) - 1;
        seedA2 = i6 % 128;
        switch (i6 % 2 != 0 ? 81 : 67) {
            case 81:
                {
                    ((InterstitialAd2) null).superHashCode();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Loads one holder with the inherited context field, not with a caller-supplied context. The
     * candidate itself is loaded without a report.
     */
    protected void loadAd(AdSessionBase ad) {
        int i = 1;
        int curB = seedB2;
        int i1 = -79;
        int i2 = -i1;
        int i3 = ~i2 ^ curB;
        int i4 = i2 & curB;
        int i5 = curB | -i1;
        // The expression equals i4 + i5, that is (curB & 79) + (curB | 79), which is curB + 79.
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        seedA2 = i6 % 128;
        registered: {
            switch (i6 % 2 != 0 ? 0 : 1) {
                case 0:
                    {
                        int length = ((Object[]) null).length;
                        // A null ad is ignored: no report and no load.
                        switch (ad != null ? 0 : 1) {
                            case 1:
                                break registered;
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    switch (ad != null ? 20 : 66) {
                        case 20:
                            break;
                        default:
                            break registered;
                    }
                    break;
            }
            // The comparison is by reference: only the exact object held in candidate skips the
            // report. An equal but distinct holder is still reported, with its getAdName value and
            // code "1".
            switch (ad != this.candidate ? 1 : 0) {
                case 1:
                    {
                        int curA = seedA2;
                        int i7 = curA ^ 0xffffff8c;
                        // The first term is curA ^ 115, and the rest adds 2*(curA & 115), so
                        // seedB2 gets (seedA2 + 115) % 128.
                        int i8 = (~(curA & 0x73) & (curA | 0x73)) - ~-(-((curA & 0x73) << 1)) - 1;
                        seedB2 = i8 % 128;
                        switch (i8 % 2 == 0 ? 1 : 0) {
                            case 1:
                                {
                                    PlacementHelper.callLoadReport(this.context, this.placementInfo, ad.getAdName(), "1");
                                    int length = ((Object[]) null).length;
                                    break;
                                }
                            default:
                                PlacementHelper.callLoadReport(this.context, this.placementInfo, ad.getAdName(), "1");
                                break;
                        }
                        break;
                    }
                default:
                    break;
            }
            // load runs after the report, so the report for a non-candidate ad always comes
            // before its display.
            ad.load(this.context);
            int curB1 = seedB2;
            int i7 = (curB1 ^ 0x27 | curB1 & 0x27) << 1;
            int i8 = -((curB1 | 0x27) & ~(curB1 & 0x27));
            // i7 is 2*(curB1 | 39) and i8 is -(curB1 ^ 39). (i8 | i7) + (i7 & i8) is their sum,
            // curB1 + 39.
            int i9 = (i8 | i7) + (i7 & i8);
            seedA2 = i9 % 128;
            switch (i9 % 2 != 0 ? 1 : 0) {
                default:
                    break;
            }
        }
        int curB1 = seedB2;
        int i7 = -101;
        int i8 = -i7;
        int i9 = -i7;
        int i10 = ~i9 ^ curB1;
        // 2*(curB1 & 101) + (curB1 ^ 101) gives seedB2 + 101.
        int i11 = ((curB1 & i9) << 1) + ((i8 | curB1) & ~(curB1 & i8));
        seedA2 = i11 % 128;
        switch (i11 % 2 == 0 ? 0 : i) {
            case 0:
                break;
            default:
                {
                    int i12 = 2 / 0;
                    break;
                }
        }
    }

    /**
     * Turns a failure message into onADFail on the listener, passing msg unchanged, null included.
     * With no listener the message is dropped.
     */
    @Override
    protected void report(String msg) {
        int curB = seedB2;
        int i = curB ^ 0xffffffd8;
        int i1 = curB & 0x27;
        int i2 = curB & 0x27 | curB ^ 0x27;
        // (curB & 39) + (curB | 39) in doubled-OR form, that is curB + 39.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        seedA2 = i3 % 128;
        if (i3 % 2 != 0) {}
        switch (this.adListener != null ? 40 : 87) {
            case 87:
                break;
            default:
                {
                    int curB1 = seedB2;
                    int i4 = curB1 & 0x51;
                    int i5 = -(curB1 & 0x51 | curB1 ^ 0x51);
                    // -i5 is curB | 81, so OR plus AND of it with curB & 81 gives (curB | 81) +
                    // (curB & 81), which is curB + 81.
                    int i6 = (-i5 | i4) + (-i5 & i4);
                    seedA2 = i6 % 128;
                    switch (i6 % 2 != 0 ? 1 : 0) {
                        case 1:
                            {
                                this.adListener.onADFail(msg);
                                ((InterstitialAd2) null).superHashCode();
                                break;
                            }
                        default:
                            this.adListener.onADFail(msg);
                            break;
                    }
                    break;
                }
        }
        // Adds 63 to seedB2 for seedA2.
        int i4 = seedB2 + 63;
        seedA2 = i4 % 128;
        if (i4 % 2 != 0) {}
    }

    /**
     * The "0"/"4" load report is sent before the listener check, so it goes out even when no
     * listener is set. onADReady follows only for a non-null listener.
     */
    protected void notifyReady(AdSessionBase ad) {
        int curB = seedB2;
        int i = curB ^ 0xffffffd0;
        // The first term is curB ^ 47 and the rest adds 2*(curB & 47), so seedA2 gets (seedB2 +
        // 47) % 128.
        int i1 = (curB & ~0x2f | ~curB & 0x2f) - ~((curB & 0x2f) << 1) - 1;
        seedA2 = i1 % 128;
        if (i1 % 2 != 0) {}
        PlacementHelper.callLoadReport(this.context, this.placementInfo, "0", "4");
        switch (this.adListener != null ? 57 : 2) {
            case 57:
                {
                    int curA = seedA2;
                    int i2 = -109;
                    int i3 = -i2;
                    // Doubled (curA & 109) plus (curA ^ 109) gives curA + 109.
                    int i4 = ((curA & -i2) << 1) + (i3 & ~curA | ~i3 & curA);
                    seedB2 = i4 % 128;
                    if (i4 % 2 == 0) {}
                    this.adListener.onADReady();
                    int curA1 = seedA2;
                    int i5 = -103;
                    int i6 = (-i5 | curA1) << 1;
                    int i7 = -i5;
                    int i8 = (curA1 | i7) & ~(curA1 & i7);
                    // i6 is 2*(curA1 | 103) and i8 is curA1 ^ 103, so the expression is i6 - i8,
                    // which is curA1 + 103.
                    int i9 = ((-i8 | i6) << 1) - (-i8 ^ i6);
                    seedB2 = i9 % 128;
                    switch (i9 % 2 == 0 ? 33 : 52) {
                        default:
                            break;
                    }
                    break;
                }
            default:
                break;
        }
        // seedA2 + 111 - 1 is seedA2 + 110, and the next line adds -1, so seedB2 becomes (seedA2 +
        // 109) % 128.
        int i2 = seedA2 - ~-(-110) - 1;
        int i3 = ((-1 | i2) << 1) - (i2 ^ -1);
        seedB2 = i3 % 128;
        if (i3 % 2 == 0) {}
    }

    /**
     * Calls onADClick only when a listener is set. onADClick takes no arguments, so the listener
     * learns that a click happened but not on which holder.
     */
    protected void notifyClick(AdSessionBase ad) {
        int i = 57;
        int curB = seedB2;
        int i1 = -57;
        // Doubled (57 | curB) minus (curB ^ 57) is seedB2 + 57.
        int i2 = ((-i1 | curB) << 1) - (curB ^ -i1);
        seedA2 = i2 % 128;
        clicked: {
            switch (i2 % 2 != 0 ? 51 : 29) {
                case 29:
                    switch (this.adListener != null ? 1 : 0) {
                        case 0:
                            break clicked;
                        default:
                            break;
                    }
                    break;
                default:
                    {
                        InterstitialAdListener listener = this.adListener;
                        int length = ((Object[]) null).length;
                        switch (listener == null ? 63 : i) {
                            case 63:
                                break clicked;
                            default:
                                break;
                        }
                        break;
                    }
            }
            int curB1 = seedB2;
            int i3 = -29;
            int i4 = -i3;
            int i5 = -i3;
            int i6 = ~i5 ^ curB1;
            // (curB1 ^ 29) plus 2*(curB1 & 29) gives seedB2 + 29.
            int i7 = ((i4 | curB1) & ~(curB1 & i4)) - ~-(-((curB1 & i5) << 1)) - 1;
            seedA2 = i7 % 128;
            if (i7 % 2 != 0) {}
            this.adListener.onADClick();
            // Adds 31 to seedB2.
            int i8 = seedB2 + 31;
            seedA2 = i8 % 128;
            switch (i8 % 2 != 0 ? 31 : 98) {
                default:
                    break;
            }
        }
        // The negation and complement chain works out to seedA2 + 81 - 2, that is seedA2 + 79.
        int i3 = seedA2 - ~-~-(-79) - 1 - 1;
        seedB2 = i3 % 128;
        if (i3 % 2 == 0) {}
    }

    /**
     * Public, so code outside the class can signal a close. It forwards onADClose only when a
     * listener is set.
     */
    public void notifyClose() {
        int i = 49;
        int i1 = 1;
        int curA = seedA2;
        // (curA & 77) doubled plus (curA ^ 77) is curA + 77; an odd value selects case 99.
        int i2 = ((curA & 0x4d) << 1) + (curA ^ 0x4d);
        seedB2 = i2 % 128;
        closed: {
            switch (i2 % 2 == 0 ? 98 : 99) {
                case 99:
                    switch (this.adListener != null ? 1 : 0) {
                        case 1:
                            break;
                        default:
                            break closed;
                    }
                    break;
                default:
                    {
                        InterstitialAdListener listener = this.adListener;
                        int i3 = 49 / 0;
                        switch (listener != null ? 93 : i) {
                            case 93:
                                break;
                            default:
                                break closed;
                        }
                        break;
                    }
            }
            this.adListener.onADClose();
            int curB = seedB2;
            int i3 = -29;
            // Stores seedB2 + 29.
            int i4 = ((curB & -i3) << 1) + (-i3 ^ curB);
            seedA2 = i4 % 128;
            switch (i4 % 2 == 0 ? 0 : i1) {
                default:
                    break;
            }
        }
        int curB = seedB2;
        int i3 = -(-79);
        // Subtracting ~-(~79), that is -81, and then 2 yields seedB2 + 79.
        int i4 = curB - ~-(~i3 & ~0 | i3 & 0) - 1 - 1;
        seedA2 = i4 % 128;
        if (i4 % 2 != 0) {}
    }

    /**
     * Returns the listener given to the constructor, which may be null. This private field is
     * assigned only in the constructor.
     */
    public InterstitialAdListener getAdListener() {
        int curB = seedB2;
        int i = -45;
        int i1 = -i;
        // i2 is 2*(curB | 45) and i4 is -(curB ^ 45), so their sum, formed two lines below, is
        // curB + 45.
        int i2 = (i1 & curB | curB ^ i1) << 1;
        int i3 = -i;
        int i4 = -(~curB & i3 | ~i3 & curB);
        int i5 = (i4 | i2) + (i2 & i4);
        seedA2 = i5 % 128;
        if (i5 % 2 != 0) {}
        InterstitialAdListener listener = this.adListener;
        // seedA2 + 100, then plus -1 by the doubled-OR identity, so seedB2 becomes (seedA2 + 99) %
        // 128.
        int i6 = seedA2 + 100;
        int i7 = -1;
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        seedB2 = i8 % 128;
        switch (i8 % 2 == 0 ? 62 : 23) {
            case 23:
                break;
            default:
                {
                    ((InterstitialAd2) null).superHashCode();
                    break;
                }
        }
        return listener;
    }

    /**
     * Returns the hashCode inherited from the superclass chain under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
