package com.selmetix.init.config;

/**
 * The app's own config for the modules (its plugin provider). The host registers it in the
 * InitConfig under AppConfig.class; a module reads it through AppContextHolder.configManager.
 */
public interface AppConfig {
}
