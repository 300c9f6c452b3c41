/*
 * Looks up placement configs from the shell configuration and chooses which ad units of a
 * placement to try, using a weighted draw. In that draw the placement's own weight sits under a
 * null key beside each unit's priority. getMpsByWeight hands the table to drawWeightedKeys for an
 * ordered list, while getPlacementByWeight draws one key with pickWeightedKey. Units with priority
 * 0 never take part, and network "2" units are rejected when CheckApkExist finds no Facebook app.
 * Any exception is logged and turned into a null result.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.util.CheckApkExist;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PlacementHelper {
    /**
     * Returns null when no shell config is available; otherwise returns whatever findPlacement
     * gives for the id.
     */
    public static AdConfig2 getPlacement(final Context context, final String placementId) {
        final ConfigStore shellConfig = AdConfigHelper.getShellConfig(context);
        AdConfig2 placement;
        if (shellConfig == null) {
            placement = null;
        } else {
            placement = shellConfig.findPlacement(placementId);
        }
        return placement;
    }

    public static List<AdUnit> getMpsByWeight(final Context context, final AdConfig2 adConfig2) {
        List<AdUnit> ordered;
        try {
            Logger2.debug(String.format("run placement weight :%s", adConfig2.toString()));
            final HashMap<AdUnit, Integer> hashMap = new HashMap<AdUnit, Integer>();
            // The null key enters the placement weight as an entry competing with the units'
            // priorities.
            hashMap.put(null, adConfig2.getWeight());
            final Iterator<AdUnit> units = adConfig2.getAdUnits().values().iterator();
            while (units.hasNext()) {
                final AdUnit adUnit = units.next();
                // Units of network "2" are dropped before the draw when the Facebook app is
                // missing, so they never take part.
                if (adUnit.getNetworkId().equals("2") && !CheckApkExist.checkFacebookExist(context)) {
                    Logger2.debug("facebook not found");
                    continue;
                }
                if (adUnit.getPriority() == 0) {
                    continue;
                }
                hashMap.put(adUnit, adUnit.getPriority());
            }
            ordered = DeviceInfo2.drawWeightedKeys(hashMap);
        } catch (Exception ex) {
            Logger2.error("getMpsByWeight error", ex);
            ordered = null;
        }
        return ordered;
    }

    /**
     * Only logs the key and report type, then hands the report to the PlacementLoader singleton.
     */
    public static void callLoadReport(final Context context, final PlacementInfo placementInfo, final String mapp, final String reportType) {
        Logger2.debug("callLR key : " + mapp + " t : " + reportType);
        PlacementLoader.getInstance().reportPlacement(context, placementInfo, mapp, reportType);
    }

    public static AdUnit getPlacementByWeight(final Context context, final AdConfig2 adConfig2) {
        AdUnit adUnit;
        try {
            Logger2.debug(String.format("run placement weight :%s", adConfig2.toString()));
            final HashMap<Object, Integer> hashMap = new HashMap<Object, Integer>();
            hashMap.put(null, adConfig2.getWeight());
            for (final AdUnit unit : adConfig2.getAdUnits().values()) {
                if (unit.getPriority() != 0) {
                    hashMap.put(unit, unit.getPriority());
                }
            }
            // A null result, such as a draw landing on the null key, leaves no unit to return.
            adUnit = (AdUnit) DeviceInfo2.pickWeightedKey(hashMap);
            if (adUnit == null) {
                adUnit = null;
            } else if (adUnit.getNetworkId().equals("2") && !CheckApkExist.checkFacebookExist(context)) {
                Logger2.debug("facebook not found");
                adUnit = null;
            }
        } catch (Exception ex) {
            Logger2.error("getMPByWeight error", ex);
            adUnit = null;
        }
        return adUnit;
    }
}
