/*
 * Wraps android.util.Log so that every message is written at debug level, error included, and only
 * while the static enabled flag is true.
 */
package com.pelderix.ads;

import android.util.Log;

public class Logger2 {

  private static boolean enabled = true;

  /**
   * The change is logged before the flag updates, so a disable call is still announced.
   */
  public static void setEnabled(boolean enabled) {
      StringBuilder builder = new StringBuilder();
      builder.append(enabled ? "enable" : "disable");
    Log.d("", builder.append(" logger").toString());
    Logger2.enabled = enabled;
  }

  public static void debug(String message) {
      if (Logger2.enabled) {
          Log.d("", message);
      }
  }

  public static void debugWithTag(String tag, String message) {
      if (Logger2.enabled) {
          Log.d("" + tag, message);
      }
  }

  public static void error(String message, Throwable throwable) {
      if (Logger2.enabled) {
          Log.d("", message, throwable);
      }
  }
}
