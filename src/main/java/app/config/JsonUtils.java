package app.config;

import java.util.List;

/**
 * JsonUtils2 (JSON through fastjson) under the name some screens import.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return JsonUtils2.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils2.fromJson(json, clazz);
    }

    /** A JSON array as a list of the class. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonUtils2.parseList(json, clazz);
    }
}
