package com.selmetix.f5.common;

import com.selmetix.init.config.AppConfigFlags;

/**
 * Addresses of the configured web pages.
 */
public final class ConfigIds {
    /** The base address of the configured web pages: the app's URL table's BASE_URL ("" when it has none). */
    public static String webBaseUrl = AppConfigFlags.getUrl("BASE_URL");

    private ConfigIds() {
    }
}
