/*
 * Converts between the text of a JSON array and a list of strings.
 */
package device.core.prefs.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * JSON arrays of strings.
 */
public class JsonUtil {

    /**
     * The strings of a JSON array, or null when text is not one.
     */
    public static ArrayList<String> parseStringList(String text) {
        // Null text, empty text or text that isn't a JSON array gives null rather than an empty
        // list.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(text);
            ArrayList<String> out = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // Elements that aren't strings, such as numbers, are stored as their text form.
                out.add(array.optString(i));
            }
            return out;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJson(Collection<String> values) {
        JSONArray array = new JSONArray();
        // A null collection yields the text of an empty array, "[]".
        if (values != null) {
            for (String v : values) {
                array.put(v);
            }
        }
        return array.toString();
    }
}
