package com.selmetix.init.iface;

/**
 * A part of the app that builds text or settings from the app's language; told to build them
 * again after the language changes (registered with AppContextHolder.instance.register).
 */
public interface IReInitConfig {
    void reInitConfig();
}
