package am;

import app.config.JsonUtils2;

/**
 * JSON under the name some live files import; the one implementation is {@link JsonUtils2}.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils2.fromJson(json, clazz);
    }
}
