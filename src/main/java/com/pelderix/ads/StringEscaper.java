/*
 * Escapes a string so it can sit between quotes in JSON text.
 */
package com.pelderix.ads;

public class StringEscaper {

    /**
     * Escapes text for a JSON string value; null stays null.
     */
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        // Sized for the input; escapes only make the result longer, so the builder grows as
        // needed.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // For example, a"b becomes a\"b and a backslash becomes two backslashes.
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
