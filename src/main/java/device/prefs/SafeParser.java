/*
 * Parses an int with a fallback: null, empty or malformed text such as "12a" gives defaultValue
 * instead of throwing.
 */
package device.prefs;

public class SafeParser {
public static int parseIntOr(String str, int defaultValue) {
    int result = 0;
    try {
        result = Integer.parseInt(str);
    } catch (Exception ex) {
        result = defaultValue;
    }
    return result;
}
}
