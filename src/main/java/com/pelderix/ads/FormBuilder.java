/*
 * Builds form-encoded strings from an ordered list of name/value pairs, and parses such strings
 * back into pairs. Callers chain add calls and then render with encode, or call parse on a body to
 * get pairs back. Both paths use the NameValuePair type, whose constructor stores a null value as
 * an empty string.
 */
package com.pelderix.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormBuilder {
    private List<NameValuePair> pairs;
    // Matches a '%' that is not followed by two hex digits
    private static final Pattern invalidEscape = Pattern.compile("(?i)%(?![\\da-f]{2})");

    public FormBuilder() {
        pairs = new ArrayList<NameValuePair>();
    }

    public FormBuilder(int capacity) {
        pairs = new ArrayList<>(capacity);
    }

    public FormBuilder(List<NameValuePair> pairs) {
        // The given list is kept, not copied, so later add calls also append to the caller's list.
        this.pairs = pairs;
    }

    public FormBuilder add(String name, Object value) {
        pairs.add(new FormBuilder.NameValuePair(name, value));
        return this;
    }

    public String encode(String charset) {
        return encodePairs(pairs,charset);
    }

    /**
     * Pairs are joined with '&' in list order, and URLEncoder turns a space into '+', so name "a
     * b" with value 1 gives "a+b=1". An unknown charset name is rethrown as an unchecked
     * RuntimeException.
     */
    public static String encodePairs(List<NameValuePair> pairs, String charset) {
        try {
            StringBuilder sb = new StringBuilder();
            for (NameValuePair pair : pairs) {
                String name = URLEncoder.encode(pair.name, charset);
                String value = URLEncoder.encode(pair.value, charset);
                if(sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(name);
                if(value != null) {
                    sb.append('=').append(value);
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }     
    }

    public String encodeUtf8() {
        return encode("UTF-8");
    }

    public static FormBuilder parse(String body) {
        return new FormBuilder(parsePairs(body));
    }
  
    public static List<NameValuePair> parsePairs(String body) {
        // Stray percent signs are escaped first so URLDecoder does not reject them: "50%" becomes
        // "50%25" and decodes back to "50%".
        body = invalidEscape.matcher(body).replaceAll("%25");
        // The -1 limit keeps trailing empty segments, so "a=1&" yields a second pair with an empty
        // name.
        String[] pairs = body.split("&",-1);
        List<NameValuePair> result = new ArrayList<NameValuePair>(pairs.length);
        for (int i = 0; i < pairs.length; i++) {
            String name, value;
            int eqIndex = pairs[i].indexOf('=');
            // Only the first '=' splits, so "k=a=b" gives name "k" and value "a=b".
            if (eqIndex != -1) {
                name = pairs[i].substring(0, eqIndex);
                value = pairs[i].substring(eqIndex + 1);
            } else {
                name = pairs[i];
                // A segment without '=' still ends up with value "" because the NameValuePair
                // constructor maps null to an empty string.
                value = null;
            }
            try {
                name = URLDecoder.decode(name, "UTF-8");
                value = value != null ? URLDecoder.decode(value, "UTF-8") : null;
                result.add(new NameValuePair(name, value));
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }


    public static class NameValuePair {
        public String name;
        public String value;
        public NameValuePair(String name, Object value) {
            this.name = name;
            // Any non-null object is stored through toString, so the Integer 5 becomes "5".
            this.value = (value == null) ? "" : value.toString();
        }
    }
}
