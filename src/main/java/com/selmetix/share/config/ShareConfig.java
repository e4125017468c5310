package com.selmetix.share.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings (app id, key, ...) for sharing to one platform.
 */
public class ShareConfig {
    private final PlatformName platform;
    private final Map<String, Object> values = new HashMap<>();

    public ShareConfig(PlatformName platform) {
        this.platform = platform;
    }

    public PlatformName getPlatform() {
        return platform;
    }

    public ShareConfig put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
