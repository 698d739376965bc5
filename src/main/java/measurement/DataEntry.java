/*
 * Turns values into compact text that drops empty ones, recursing through lists and maps with a
 * depth count. Subclasses supply bindTo, which DataRegistry calls with the instance it keeps per
 * class.
 */
package measurement;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DataEntry {
    public abstract void bindTo(DataEntry other);

    public static String formatValueAtDepth(int depth, Object value) {
        // Depth above 10 stops the recursion, so a list that contains itself ends in this marker
        // instead of overflowing the stack.
        if (depth > 10) {
            return "ERROR: Recursive toString calls";
        } else if (value == null) {
            return "";
        } else if (value instanceof String) {
            // Empty strings, numeric zero of these three types and false all become "", so callers
            // can skip them; a Float zero still prints 0.0.
            return TextUtils.isEmpty((String)value) ? "" : value.toString();
        } else if (value instanceof Integer) {
            return (Integer)value == 0 ? "" : value.toString();
        } else if (value instanceof Long) {
            return (Long)value == 0L ? "" : value.toString();
        } else if (value instanceof Double) {
            return (Double)value == 0.0D ? "" : value.toString();
        } else if (value instanceof Boolean) {
            return !(Boolean)value ? "" : value.toString();
        } else if (value instanceof List) {
            StringBuilder builder = new StringBuilder();
            // Brackets only appear when nested: the list [1, 2] prints as 1, 2 at depth 0 and as
            // [1, 2] inside another list.
            if (depth > 0) {
                builder.append("[");
            }

            int start = builder.length();
            Iterator iterator = ((List)value).iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                if (builder.length() > start) {
                    builder.append(", ");
                }

                builder.append(formatValueAtDepth(depth + 1, item));
            }

            if (depth > 0) {
                builder.append("]");
            }

            return builder.toString();
        } else if (!(value instanceof Map)) {
            return value.toString();
        } else {
            int start = 0;
            boolean opened = false;
            int previousStart = 0;
            StringBuilder builder = new StringBuilder();

            // Copying into a TreeMap sorts entries by key, so keys must be mutually comparable,
            // and they are later cast to String.
            for(Iterator iterator = (new TreeMap((Map)value)).entrySet().iterator(); iterator.hasNext(); previousStart = start) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String formatted = formatValueAtDepth(depth + 1, entry.getValue());
                // Entries whose value formats to "" are left out. For {a=0, b=2, c=x}, depth 0
                // gives b=2, c=x and depth 1 gives {b=2, c=x}, with no braces at all if every
                // value is empty.
                if (!TextUtils.isEmpty(formatted)) {
                    start = previousStart;
                    if (depth > 0) {
                        start = previousStart;
                        if (!opened) {
                            builder.append("{");
                            start = builder.length();
                            opened = true;
                        }
                    }

                    if (builder.length() > start) {
                        builder.append(", ");
                    }

                    builder.append((String) entry.getKey());
                    builder.append('=');
                    builder.append(formatted);
                }
            }

            if (opened) {
                builder.append("}");
            }

            return builder.toString();
        }
    }

    public static String formatValue(Object value) {
        return formatValueAtDepth(0, value);
    }
}
