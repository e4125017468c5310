package app.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through fastjson.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /** A copy of value that shares nothing with it, through its JSON form. */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T value) {
        return value == null ? null : (T) JSON.parseObject(JSON.toJSONString(value), value.getClass());
    }

    /** The JSON text as the type that the type token names (e.g. a list of a model), by Gson. */
    public static <T> T fromJson(String json, com.google.gson.reflect.TypeToken<T> type) {
        return new com.google.gson.Gson().fromJson(json, type.getType());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Same as fromJson; for the callers that use this name.
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static JSONObject parseJsonObject(String json) {
        return JSON.parseObject(json);
    }

    /**
     * Same as parseJsonObject; for the callers that use this name.
     */
    public static JSONObject parseObject(String json) {
        return parseJsonObject(json);
    }

    /**
     * The map's entries as a JSON object; an empty one for null.
     */
    public static JSONObject fromMap(Map<String, String> map) {
        return map == null ? new JSONObject() : new JSONObject(new HashMap<String, Object>(map));
    }

    /**
     * Same as toJSONObject; for the callers that use this name.
     */
    public static JSONObject toJsonObject(String json) {
        return toJSONObject(json);
    }

    public static JSONObject toJSONObject(String json) {
        return JSON.parseObject(json);
    }

    /**
     * Same as parseJsonObject; for the callers that use this name.
     */
    public static JSONObject parseJSONObject(String json) {
        return parseJsonObject(json);
    }

    /**
     * Same as toJson; for the callers that use this name.
     */
    public static String toJsonString(Object value) {
        return toJson(value);
    }

    /**
     * A JSON array as a list of the class.
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /** The JSON array that json holds; null when it holds none. */
    public static com.alibaba.fastjson.JSONArray parseArray(String json) {
        try {
            return JSON.parseArray(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Same as parseArray; for the callers that use this name.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }

    /**
     * Same as parseArray; for the callers that use this name.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }
}
