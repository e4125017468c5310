package com.selmetix.shell.delegate;

import java.util.Map;

/**
 * Handles the bridge actions of a ShellWebView's page.
 */
public interface IDelegate {
    boolean canHandle(String action);

    Object execute(String action, Map<String, String> params);
}
