/*
 * Checks whether a placement has a usable unit of a given network, and opens a campaign's ad URL
 * with a view intent in whichever app handles it.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AdClickHandler {

    /**
     * True when the placement has a live unit (priority not 0) of network n.
     */
    public static boolean isValidSlot(AdConfig2 config, int n) {
        // Network ids are the map's keys as text, so n = 3 looks up "3"; a null config counts as
        // having no unit.
        AdUnit unit = config == null ? null : config.getAdUnits().get(String.valueOf(n));
        return unit != null && unit.getPriority() != 0;
    }

    /**
     * Opens the campaign's ad URL.
     */
    public static void openClickTarget(Context context, String placementId, String adUrl, boolean isWebView, int sc, String packageName, String oriData) {
        Logger2.debug("click placement : " + placementId);
        // TextUtils.isEmpty is true for null as well as "", so neither opens anything.
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
            // NEW_TASK lets a context that is not an Activity, such as the application context,
            // start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("open click target error", e);
        }
    }
}
