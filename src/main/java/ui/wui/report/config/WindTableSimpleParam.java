package ui.wui.report.config;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;

/**
 * The parameters of one configured table or chart of an F9 page: a named set (data0, data1, ...)
 * that starts with the security's wind code and takes the page's own keys (period, language,
 * dates, filter choices). The page's report service answers each set under the same name.
 */
public class WindTableSimpleParam extends LinkedHashMap<String, Object> {
    private final String name;

    public WindTableSimpleParam(String name, String windCode) {
        this.name = name;
        put("windCode", windCode);
    }

    /** The name the set is sent and answered under. */
    public String getName() {
        return name;
    }

    /** The set as the JSON object that is sent. */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
