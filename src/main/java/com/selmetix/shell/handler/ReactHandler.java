package com.selmetix.shell.handler;

import java.util.Map;

/**
 * Runs a bridge command by its action name and returns the result, or null when no one
 * handles it.
 */
public interface ReactHandler {
    Object execute(String command);

    Object execute(String command, Map<String, String> params);
}
