/*
 * Fills placeholder tokens in a string with values found in a context object along dotted paths.
 * fillTemplate takes a caller-supplied pattern whose group 1 is the path, and resolvePath walks
 * that path through maps, no-arg getters and declared fields.
 */
package com.pelderix.ads;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TemplateFiller {
    private static final Pattern placeholderIndexPattern = Pattern.compile("[{](\\d+)[}]");
    private static final Pattern placeholderNamePattern = Pattern.compile("[{]([^{}]+)[}]");

    public static String fillTemplate(Pattern pattern, String source, Object paramContext) {
        // A null context returns the source unchanged, placeholders included.
        if (paramContext == null) {
            return source;
        }

        final Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            // Example: "Hi {user.name}" with a map holding user mapped to a map holding name "Ann"
            // gives "Hi Ann".
            final StringBuffer result = new StringBuffer(source.length() + 100);
            do {
                Object value = resolvePath(paramContext, matcher.group(1));
                // placeholders without a value are left in the text
                if (value != null) {
                    // Quoting keeps $ and \ in values literal; a skipped match stays in the text
                    // and is copied by the next appendReplacement or appendTail.
                    matcher.appendReplacement(result, Matcher.quoteReplacement(value.toString()));
                }
            } while (matcher.find());
            matcher.appendTail(result);
            return result.toString();
        }

        return source;
    }

    // Walks a dotted path through maps, getters and declared fields; null when a step cannot be resolved.
    public static Object resolvePath(Object context, String path) {
        try {
            final String[] keys = path.split("[.]");
            final int keysLength = keys.length;

            Object current = context;
            for (int i = 0; i < keysLength; i++) {
                String key = keys[i];
                if (current == null) {
                    return null;
                }
                if (current instanceof Map) {
                    current = ((Map<?, ?>) current).get(key);
                    continue;
                }
                try {
                    // Key "name" tries public getName() first; an empty key, as in "a..b", throws
                    // here and is wrapped below.
                    String methodName = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                    current = current.getClass().getMethod(methodName).invoke(current);
                } catch (NoSuchMethodException ignored) {
                    try {
                        // getDeclaredField searches only the runtime class itself, not its
                        // superclasses.
                        Field field = current.getClass().getDeclaredField(key);
                        field.setAccessible(true);
                        current = field.get(current);
                    } catch (NoSuchFieldException ignoredField) {
                        return null;
                    }
                }
            }
            return current;
        } catch (Exception ex) {
            // Reflection failures such as a throwing getter surface as unchecked exceptions rather
            // than null.
            throw new RuntimeException("get param value error", ex);
        }
    }
}
