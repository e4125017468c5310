package com.selmetix.lib.w3c.config;

import com.selmetix.lib.w3c.sdk.W3CConfig;

/**
 * The W3C SDK's platform settings (app id, channel, device) as plugin.ChannelInfo holds them: the
 * SDK's config itself.
 */
public class W3CPluginPlatformConfig {
    private final W3CConfig config;

    public W3CPluginPlatformConfig(W3CConfig config) {
        this.config = config;
    }
}
