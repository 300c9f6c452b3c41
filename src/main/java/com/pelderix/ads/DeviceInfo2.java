/*
 * Collects device, display, locale, network and identifier values into one static string map on
 * first use, and builds shared HTTP header maps from the escaped user agent. getInstance runs the
 * constructor once; it fills the map through the private helpers, and getInfo then reads from it.
 * The class also has static helpers for weighted random choice among ad units, a connection-type
 * code and a UUID persisted in preferences.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 获取设备相关属性
 */
public class DeviceInfo2 {

    /**
     * Set by the first getInstance call; later calls reuse it whatever context they pass.
     */
    private static DeviceInfo2 instance = null;
    /**
     * Static, so values written by the one constructor run are shared by every caller of getInfo;
     * a key whose lookup failed may map to null.
     */
    private static Map<String, String> info = new HashMap<String, String>();
    /**
     * Maps ABI names, as reported by system properties, to the instruction set names stored under
     * "vm_isa".
     */
    private static final Map<String, String> abiMap = new HashMap();
    /**
     * The three header maps differ only in Content-Type and are filled once in the constructor.
     */
    private static Map<String, String> octetHeaders = new HashMap();
    private static Map<String, String> jsonHeaders = new HashMap();
    private static Map<String, String> formHeaders = new HashMap();

    static {
        abiMap.put("armeabi", "arm");
        abiMap.put("armeabi-v7a", "arm");
        abiMap.put("mips", "mips");
        abiMap.put("mips64", "mips64");
        abiMap.put("x86", "x86");
        abiMap.put("x86_64", "x86_64");
        abiMap.put("arm64-v8a", "arm64");
    }

    private DeviceInfo2() {

    }

    private DeviceInfo2(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The low four bits of screenLayout hold the screen size bucket, read by getDeviceType,
        // getScreenSize and the "size" entry.
        int screenLayout = res.getConfiguration().screenLayout;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.put("brand", Build.BRAND);
        info.put("device", Build.DEVICE);
        info.put("model", Build.MODEL);
        info.put("product", Build.PRODUCT);
        info.put("device_manufacturer", Build.MANUFACTURER);
        info.put("device_type", getDeviceType(screenLayout));
        info.put("display_width", Integer.toString(dm.widthPixels));
        info.put("display_height", Integer.toString(dm.heightPixels));
        info.put("screen_density", getScreenDensity(dm));
        info.put("screen_size", getScreenSize(screenLayout));
        info.put("sdk", Integer.toString(android.os.Build.VERSION.SDK_INT));
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("os_build", Build.ID);
        info.put("hardware_name", Build.DISPLAY);
        if (tm != null) {
            info.put("carrier", tm.getNetworkOperatorName());
            info.put("operator", tm.getSimOperatorName());
        }
        info.put("lang",Locale.getDefault().getDisplayLanguage());
        info.put("lang_code",Locale.getDefault().getLanguage());
        info.put("imei", getImei(context));
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.put("aid", aid);
        AdvertisingHelper.AdvertisingInfo advertisingInfo = AdvertisingHelper.getAdvertisingInfo(context);
        if (advertisingInfo != null) {
            info.put("gaid", advertisingInfo.getId());
        }

        // Raw system properties; getSystemProperty yields null when the reflective lookup fails.
        info.put("ro.build.display.id", getSystemProperty("ro.build.display.id"));
        info.put("os.arch", getSystemProperty("os.arch"));
        info.put("ro.product.cpu.abi", getSystemProperty("ro.product.cpu.abi"));
        info.put("ro.product.cpu.abi2", getSystemProperty("ro.product.cpu.abi2"));
        // Must follow the two ABI puts above, because getVmIsa reads them back through getInfo.
        info.put("vm_isa", getVmIsa());
        info.put("country_code", "");
        info.put("package_name", getPackageName(context));
        info.put("carrier_info", "");
        info.put("sdk_version", "4.5.7");
        info.put("ua", getUserAgent(context));
        info.put("con_type", getConnectionType(context));
        int sizeCode = context.getResources().getConfiguration().screenLayout;
        // Stores the raw size bucket, for example 2 for a layout value of 0x12, unlike
        // "screen_size" whose mapping is coded separately.
        info.put("size", String.valueOf(sizeCode & 15));
        info.put("xdp", String.valueOf(dm.xdpi));
        info.put("ydp", String.valueOf(dm.ydpi));
        info.put("d_dpi", String.valueOf(dm.densityDpi));
        octetHeaders.put("User-Agent", getUserAgent(context));
        octetHeaders.put("Content-Type", "application/octet-stream");
        octetHeaders.put("Connection", "close");
        jsonHeaders.put("User-Agent", getUserAgent(context));
        jsonHeaders.put("Content-Type", "application/json");
        jsonHeaders.put("Connection", "close");
        formHeaders.put("User-Agent", getUserAgent(context));
        formHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        formHeaders.put("Connection", "close");
        try {
            // Throws when the named package is not installed, which sends control to the catch so
            // "fb" is stored as an empty string.
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            // Reuses the aid variable; the Android ID was already stored under "aid" above.
            aid = getFacebookAttributionId(context.getContentResolver());
            if (!TextUtils.isEmpty(aid)){
                info.put("fb",aid);
            } else {
                info.put("fb","");
            }
        } catch (Exception e) {
            info.put("fb","");
        }
        Logger2.debug(String.format("first load params : %s", info.toString()));
    }

    // Maps the collected primary ABI (falling back to the secondary ABI) to its instruction set name
    private String getVmIsa() {
        String isa = abiMap.get(getInfo("ro.product.cpu.abi"));
        if (TextUtils.isEmpty(isa)) {
            isa = abiMap.get(getInfo("ro.product.cpu.abi2"));
        }
        return isa;
    }

    public static DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo2(context);
        }
        return instance;
    }

    /**
     * The context is ignored, and the returned map is the shared static instance, so changes a
     * caller makes are seen by every later caller.
     */
    public Map<String, String> getOctetHeaders(Context context) {

        return octetHeaders;
    }

    private String getUserAgent(Context context) {

        String userAgent;

        // WebSettings.getDefaultUserAgent exists from API 17; on older releases, or if it throws,
        // the JVM "http.agent" property is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Escape control and non-ASCII characters so the value is a valid header
        StringBuilder sb = new StringBuilder();
        int j = userAgent.length();
        for (int i = 0; i < j; ++i) {
            char ch = userAgent.charAt(i);
            if (ch <= '\u001f' || ch >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    /**
     * Returns "2" for Wi-Fi, "6" for mobile data and "0" for a null context, no active network or
     * any other network type.
     */
    public static String getConnectionType(Context context) {
        if (context == null) {
            return "0";
        } else {
            NetworkInfo ni = null;
            if (context.getSystemService(Context.CONNECTIVITY_SERVICE) != null) {
                ConnectivityManager c = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (c != null) {
                    ni = c.getActiveNetworkInfo();
                }
            }

            return ni != null ? (
                    ni.getType() == ConnectivityManager.TYPE_WIFI ? "2" : (
                            ni.getType() == ConnectivityManager.TYPE_MOBILE ? "6" :
                                    "0")) : "0";
        }
    }

    public String getInfo(String key) {
        return info.get(key);
    }

    private String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * A size bucket of 3 or 4 (large or xlarge) gives "1"; small, normal and undefined give "0".
     */
    private String getDeviceType(int screenLayout) {
        String s;
        switch (screenLayout & 15) {
        case 1:
        case 2:
            s = "0";
            break;
        case 3:
        case 4:
            s = "1";
            break;
        default:
            s = "0";
        }

        return s;
    }

    /**
     * Buckets densityDpi: 120 gives "0", 160 gives "1", 320 gives "2"; an unreported density of 0
     * is treated like the middle bucket.
     */
    private String getScreenDensity(DisplayMetrics dm) {
        int densityDpi = dm.densityDpi;
        String s;
        if (densityDpi == 0) {
            s = "1";
        } else if (densityDpi < 140) {
            s = "0";
        } else if (densityDpi <= 200) {
            s = "1";
        } else {
            s = "2";
        }

        return s;
    }

    /**
     * Returns the size bucket itself as a string, with "0" for undefined or any value above 4.
     */
    private String getScreenSize(int screenLayout) {
        switch(screenLayout & 15) {
            case 1:
            return "1";
            case 2:
            return "2";
            case 3:
            return "3";
            case 4:
            return "4";
            default:
            return "0";
        }
    }

    private String getImei(Context context) {
        return "";
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String property) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            return (String)method.invoke(null, property);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Generates a random UUID only when none is stored in the "UUID" preferences file, so the same
     * value is returned across launches; apply writes it asynchronously.
     */
    public String getUuid(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
        String uuid = sharedPref.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("uuid", uuid);
            editor.apply();
        }
        return uuid;
    }

    // Picks a key at random, each key weighted by its value
    public static <T> T pickWeightedKey(Map<T, Integer> map) {
        if (map == null) {
            return null;
        } else if (map.isEmpty()) {
            return null;
        } else if (map.size() == 1) {
            // A single entry is returned regardless of its weight.
            return map.keySet().iterator().next();
        } else {
            Set<Map.Entry<T, Integer>> entries = map.entrySet();
            int total = 0;

            for (Iterator<Map.Entry<T, Integer>> it = entries.iterator(); it.hasNext(); ) {
                total += it.next().getValue().intValue();
            }

            // Draws a number in [0, total); with weights {A:1, B:3} the total is 4, and 0 picks A
            // while 1 to 3 pick B, in the map's iteration order. The weights must sum to more than
            // zero, as nextInt throws otherwise.
            int randomIndex = (new SecureRandom()).nextInt(total);
            Iterator<Map.Entry<T, Integer>> it = entries.iterator();
            int cumulative = 0;

            while(it.hasNext()) {
                Map.Entry<T, Integer> entry = it.next();
                int w = entry.getValue().intValue();
                cumulative += w;
                // The first entry whose running sum passes the draw wins, so each key is chosen
                // with probability weight / total.
                if (randomIndex < cumulative) {
                    return entry.getKey();
                }
            }
        }

        return null;
    }

    /**
     * Produces a weighted order without replacement by removing each pick before the next draw;
     * the caller's map is empty on return.
     */
    public static List<AdUnit> drawWeightedKeys(Map<AdUnit, Integer> map) {
        int count = map.size();
        List<AdUnit> keyDrawAds = new ArrayList(count);
        while(count > 0) {
            AdUnit adUnit = pickWeightedKey(map);
            map.remove(adUnit);
            keyDrawAds.add(adUnit);
            --count;
        }

        return keyDrawAds;
    }

    private static String getFacebookAttributionId(ContentResolver cr) {
        String aid = null;
        String[] projection = new String[]{"aid"};
        Uri uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
        // Queries a content provider for an "aid" column and reads the first row only.
        Cursor c = cr.query(uri, projection, null, null, null);

        try {
            if (c == null) {
                return null;
            }

            // moveToFirst returns false for an empty cursor, leaving aid null.
            if (c.moveToFirst()) {
                aid = c.getString(c.getColumnIndex("aid"));
            }

            return aid;
        } catch (Exception e) {
            return null;
        } finally {
            // The finally block closes the cursor on every exit path, including the early return
            // and the exception case.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    // ignored
                }
            }

        }
    }

}
