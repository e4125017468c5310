package wind.push.obj;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which push channels the server's push config turns on. The config is a JSON object from channel
 * name to a switch (1 or true turns it on), e.g. {"huawei":1,"xiaomi":0}.
 */
public class PushChannelConfig {
    private final List<String> enabledChannels;

    public PushChannelConfig(List<String> enabledChannels) {
        this.enabledChannels = enabledChannels;
    }

    /**
     * Returns null for a blank config or one that is not a JSON object.
     */
    public static PushChannelConfig parse(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(config);
        } catch (RuntimeException e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        List<String> channels = new ArrayList<>();
        for (String name : json.keySet()) {
            Object value = json.get(name);
            if (Boolean.TRUE.equals(value) || "1".equals(String.valueOf(value)) || "true".equalsIgnoreCase(String.valueOf(value))) {
                channels.add(name);
            }
        }
        Collections.sort(channels);
        return new PushChannelConfig(channels);
    }

    public List<String> getEnabledChannels() {
        return enabledChannels;
    }
}
