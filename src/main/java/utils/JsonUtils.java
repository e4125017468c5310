package utils;

import java.util.List;

import app.config.JsonUtils2;

/**
 * app.config.JsonUtils2 (fastjson) under the name that these callers import.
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

    /** Same as fromJson; for the callers that use this name. */
    public static <T> T parse(String json, Class<T> clazz) {
        return JsonUtils2.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JsonUtils2.parseObject(json, clazz);
    }

    /** A JSON object's text as a fastjson JSONObject; null when it is not one. */
    public static com.alibaba.fastjson.JSONObject parseObject(String json) {
        return JsonUtils2.parseObject(json);
    }

    /** A JSON array as a list of the class. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonUtils2.parseList(json, clazz);
    }
}
