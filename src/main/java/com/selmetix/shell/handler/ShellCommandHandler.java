package com.selmetix.shell.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One command that a page sends through shellreq, as a JSON object:
 * {"cmd": action name, "sync": true to run at once and answer with its result,
 * "params": {name: value, ...}}. Values that are not strings are kept as JSON text.
 */
public class ShellCommandHandler {

    public String command;
    public Map<String, String> params = new HashMap<>();
    public boolean isSync;
    /** The answer given to the page for a command run later. */
    public String message = "";

    /**
     * Returns the command read from the text, or null when it holds none.
     */
    public static ShellCommandHandler handleCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return null;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(cmd);
        } catch (Exception e) {
            return null;
        }
        if (json == null || TextUtils.isEmpty(json.getString("cmd"))) {
            return null;
        }
        ShellCommandHandler handler = new ShellCommandHandler();
        handler.command = json.getString("cmd");
        handler.isSync = json.getBooleanValue("sync");
        JSONObject params = json.getJSONObject("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                handler.params.put(entry.getKey(), value == null ? ""
                        : value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        }
        return handler;
    }
}
