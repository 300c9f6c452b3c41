/*
 * Collects a few device fields when constructed: a platform tag, a name for whether the screen is
 * long, and optional hashed identifiers. All hashing goes through one digest helper, which returns
 * zero-padded lowercase hex, or null on any failure.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.res.Configuration;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Public and mutable fields, each set once by the constructor; any of them may be null.
     */
    public String screenLayoutName = null;
    public String sha1Id = null;
    public String md5Id = null;
    public String platform = null;

    public DeviceInfo(Context context) {
        this.platform = getPlatform();
        this.sha1Id = safeSha1(null);
        this.md5Id = macId(null);
        // Reads screenLayout from the current resource configuration, so the name reflects the
        // configuration at construction time.
        this.screenLayoutName = screenLongName(context.getResources().getConfiguration().screenLayout);
    }

    private String screenLongName(int screenLayout) {
        String displayName = null;
        // Any other value, including undefined, yields null.
        switch (screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) {
            case Configuration.SCREENLAYOUT_LONG_NO:
                displayName = "normal";
                break;
            case Configuration.SCREENLAYOUT_LONG_YES:
                displayName = "long";
                break;
        }
        return displayName;
    }

    private String getPlatform() {
        return "android";
    }

    private static String md5(String value) {
        return digest(value, "MD5");
    }

    private static String sha1(String value) {
        return digest(value, "SHA-1");
    }

    // Returns the hex digest, or null if hashing fails.
    private static String digest(String value, String algorithm) {
        String result = null;
        try {
            // Encoding as UTF-8 keeps the digest independent of the platform's default charset. A
            // null value throws here and is caught below, yielding null.
            byte[] byteArray = value.getBytes("UTF-8");
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(byteArray, 0, byteArray.length);
            result = toHex(messageDigest.digest());
        } catch (Exception e) {
            // Only the message is logged; the caller just sees a null result.
            Logger2.debug(e.getMessage());
        }
        return result;
    }

    private static String toHex(byte[] buf) {
        // Width is twice the byte count, which keeps leading zero bytes: a 16-byte MD5 digest
        // formats with "%032x" and a 20-byte SHA-1 with "%040x". Signum 1 makes BigInteger read
        // the bytes as unsigned, so no minus sign appears.
        return String.format(Locale.US, "%0" + (buf.length << 1) + "x", new BigInteger(1, buf));
    }

    private String macId(String macAddress) {
        String id;
        if (macAddress == null) {
            id = null;
        } else {
            // Colons are stripped before hashing, so "aa:bb" and "aabb" give the same id.
            id = md5(macAddress.replaceAll(":", ""));
        }
        return id;
    }

    private String safeSha1(String appName) {
        String id;
        if (appName == null) {
            id = null;
        } else {
            // Only a non-null name is hashed; null passes through as null.
            id = sha1(appName);
        }
        return id;
    }
}
