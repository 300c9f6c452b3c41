/*
 * Turns a string into a lowercase hexadecimal MD5 digest. hash encodes the text with UTF-8 from
 * Constants, digestString runs MD5 through digest, and toHex formats each byte as two hex
 * characters.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.Constants;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class HashUtils {

    /**
     * @param message 字符串
     * @return 哈希处理后的字符串
     */
    public static String hash(String message) {
        return digestString(message, Constants.UTF_8);
    }

    /**
     * @param message 字符串
     * @return 哈希处理后的结果
     */
    public static String digestString(String message, Charset charset) {
        return toHex(digest("MD5", message.getBytes(charset)));
    }

    /**
     * @return 哈希处理后的结果
     */
    public static byte[] digest(String algorithm, byte[] data) {
        try {
            // Checked lookup errors are wrapped in RuntimeException, so callers need no try block,
            // and an unknown algorithm name fails loudly.
            return MessageDigest.getInstance(algorithm).digest(data);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 字节数组转16进制
     *
     * @param data
     * @return 转16进制后的结果  不足两位补0
     */
    public static String toHex(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];

            // Masking with 0xFF turns a negative byte such as -1 into 255, so the hex string is
            // "ff" and not "ffffffff".
            int parts = (int) b & 0xFF;
            String partStr = Integer.toHexString(parts);
            // A value below 16, such as 10 giving "a", is padded to "0a", so each byte yields two
            // characters and an MD5 digest yields 32.
            if (partStr.length() == 1) {
                r.append("0");
            }
            r.append(partStr);
        }
        return r.toString();
    }
}
