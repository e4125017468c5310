package com.selmetix.init.config;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import device.DeviceIdUtils;
import sky.SkyConfig;

/**
 * The base of an app's own config: what the app is (product code, version, logo, permission
 * codes, ...), the main (sky) connection's settings that follow from it, and the app's start.
 * The app's config is the shared InitConfig of the module inits; their start calls
 * initialize(context), which runs the app's initialize() and then setupLibraries(), once.
 * Every member has a plain default; the app's config overrides what it has.
 */
public abstract class BaseConfig extends InitConfig implements SkyConfig {
    /** How long the main connection waits for an answer, in milliseconds. */
    public static final int DEFAULT_TIMEOUT = 10000;

    private final Context context;
    private volatile boolean initialized;

    public BaseConfig(Context context) {
        this.context = context;
        super.initialize(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs the app's start (initialize, then setupLibraries) the first time; later calls do
     * nothing.
     */
    @Override
    public void initialize(Context context) {
        synchronized (this) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        initialize();
        setupLibraries();
    }

    /**
     * The basic set-up: the app's plugin provider is registered under AppConfig.class, where the
     * modules read it (AppContextHolder.configManager).
     */
    public void initialize() {
        if (isPluginEnabled()) {
            register(AppConfig.class, this::getPluginProvider);
        }
    }

    /** Sets up the libraries the app uses; nothing by default. */
    public void setupLibraries() {
    }

    /** Registers a class of the app under a name, for the modules that look it up by name. */
    public void registerClass(String name, String className) {
        register(name, () -> className);
    }

    public int getFlags() {
        return 0;
    }

    public boolean isPluginEnabled() {
        return false;
    }

    /** The app's config for the modules; null when it has none. */
    public AppConfig getPluginProvider() {
        return null;
    }

    public boolean isAutoUpdateEnabled() {
        return false;
    }

    /** The listener of the app's page starts; null when the app has none. */
    public ActivityLaunchListener getNetworkConfig() {
        return null;
    }

    /** The app's id on the main connection (its app key). */
    @NonNull
    public String getSid() {
        return "";
    }

    public String[] getConfigValues() {
        return new String[0];
    }

    public String getModuleTag() {
        return "";
    }

    public boolean isTestEnvironment() {
        return false;
    }

    /** The version the app reports; its version name by default. */
    public String getAppVersion() {
        return getVersion();
    }

    public String getAppPrefix() {
        return "";
    }

    /** The product code the servers know the app by. */
    public String getProductCode() {
        return "";
    }

    public int getLogoResId() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    /** The main connection's port; 0: the port the server list gives with each address. */
    public int getDefaultPort() {
        return 0;
    }

    public int getRequestType() {
        return 0;
    }

    /** The permission codes the app asks the server about for the user. */
    public List<String> getPermissionCodes() {
        return new ArrayList<>();
    }

    /** The app's font; null for the system's. */
    public Typeface getTypeface(Context context) {
        return null;
    }

    // The main (sky) connection's settings, from what the app's config says.

    @Override
    public String getAppId() {
        return getProductCode();
    }

    @Override
    public String getAppKey() {
        return getSid();
    }

    @NonNull
    @Override
    public String getVersion() {
        return super.getVersion();
    }

    @Override
    public String getDeviceId() {
        return DeviceIdUtils.getDeviceId(context);
    }

    @Override
    public String getRegion() {
        return null;
    }

    @Override
    public List<String> getTags() {
        return null;
    }

    @Override
    public String getUserName() {
        return SkyProcessor.getInstance().getUserName();
    }

    /** The main connection's server, as the server list names it; "" while the list has none. */
    @Override
    public String getHost() {
        return ServerConfig.getInstance().getServerAddress(ServerConfig.SKY_SERVER_POOL);
    }

    @Override
    public String getLanguage() {
        return AppLanguageUtils.getLanguage();
    }

    @Override
    public int getPort() {
        return getDefaultPort();
    }

    @Override
    public int getProtocol() {
        return getRequestType();
    }

    @Override
    public String getSecret() {
        return "";
    }

    @Override
    public String getChannel() {
        return getAppPrefix();
    }

    @Override
    public int getTimeout() {
        return DEFAULT_TIMEOUT;
    }
}
