package app.log;

import com.google.gson.Gson;

/**
 * JSON text of report objects.
 */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
