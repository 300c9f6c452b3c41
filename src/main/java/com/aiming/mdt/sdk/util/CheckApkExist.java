/*
 * Reports whether the package named in the code is installed: getApplicationInfo throws when it
 * isn't, and any exception gives false.
 */
package com.aiming.mdt.sdk.util;

import android.content.Context;

public class CheckApkExist {
    public static boolean checkFacebookExist(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
