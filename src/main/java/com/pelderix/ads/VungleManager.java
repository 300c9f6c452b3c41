/*
 * Initializes the Vungle publisher SDK with the app id stored under network "4". It also passes
 * the unit id of every placement whose network "4" unit has a nonzero priority, and keeps the
 * outcome in the public static success flag.
 */
package com.pelderix.ads;

import android.content.Context;

import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.Iterator;

public class VungleManager {
    /**
     * Stays false until the init listener reports success, and goes back to false on a failed init
     * or on an exception while building the request.
     */
    public static boolean success = false;

    public static void initialize(final Context context, final ConfigStore configStore) {
        try {
            Logger2.debug("init Vungle");
            final String appId = configStore.getAppKeys().get("4");
            // Stays empty, and an empty array is passed to init, when no placement has an enabled
            // network "4" unit.
            final ArrayList<String> placementIds = new ArrayList<String>();
            final Iterator<AdConfig2> configs = configStore.getPlacements().values().iterator();
            while (configs.hasNext()) {
                final AdUnit adUnit = configs.next().getAdUnits().get("4");
                if (adUnit != null && adUnit.getPriority() != 0) {
                    placementIds.add(adUnit.getAdUnitId());
                }
            }
            VunglePub.getInstance().init(context.getApplicationContext(), appId, placementIds.toArray(new String[placementIds.size()]), new VungleInitListener() {
                public void onSuccess() {
                    success = true;
                    Logger2.debug("vunglePub init success");
                }

                public void onFailure(final Throwable t) {
                    success = false;
                    Logger2.debug("vunglePub init failure: ");
                }
            });
        } catch (Exception ex) {
            success = false;
            Logger2.error("Vungle seup error", ex);
        }
    }
}
