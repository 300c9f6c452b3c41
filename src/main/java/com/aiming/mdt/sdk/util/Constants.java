/*
 * A shared UTF-8 Charset, looked up once when the class loads.
 */
package com.aiming.mdt.sdk.util;

import java.nio.charset.Charset;

public class Constants {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
