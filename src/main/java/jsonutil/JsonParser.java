package jsonutil;

import com.alibaba.fastjson.JSON;

/**
 * Reads a JSON text as an object of the given class (fastjson); null for an empty or unreadable text.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static String toJson(Object value) {
        return app.config.JsonUtils2.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
