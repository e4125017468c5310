/*
 * Declares a plugin message callback whose array form passes the element that ListUtils.getOrNull
 * gives for index 0 to the single-message form, which does nothing by default.
 */
package com.selmetix.interfaces.plugin;

import app.config.ListUtils;

public interface PluginCallback {
    default void onMessages(String[] message) {
        // An implementer that overrides only onMessage still gets this element from array calls.
        onMessage(ListUtils.getOrNull(message, 0));
    }
    default void onMessage(String message) {
    }
}
