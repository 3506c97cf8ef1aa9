/*
 * Splits comma-separated id text into a list of trimmed, non-empty ids.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Description id lists, stored as comma-separated text.
 */
public class DescriptionUtils {
    public static List<String> toList(String ids) {
        List<String> out = new ArrayList<>();
        if (ids == null) {
            return out;
        }
        for (String id : ids.split(",")) {
            String t = id.trim();
            // Skipping empty pieces means " a, ,b," gives [a, b], and "" gives an empty list as
            // null does.
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        return out;
    }
}
