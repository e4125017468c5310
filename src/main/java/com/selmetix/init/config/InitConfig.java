package com.selmetix.init.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Configuration shared by the module initializers. Modules register values under a key (a name, a
 * style type, or an interface class) as suppliers, which run each time the value is read.
 */
public class InitConfig {
    private final Map<Object, Supplier<?>> providers = new HashMap<>();

    public synchronized void register(Object key, Supplier<?> provider) {
        providers.put(key, provider);
    }

    /**
     * Returns null when nothing is registered under the key.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Object key) {
        Supplier<?> provider = providers.get(key);
        return provider == null ? null : (T) provider.get();
    }

    private volatile Context context;

    /**
     * Sets the config up for the application. This base config only keeps the context; an app's
     * own config does more in its subclass.
     */
    public void initialize(Context context) {
        this.context = context;
    }

    /** The app's version name, as the package manager reports it; "" before initialize. */
    public String getVersion() {
        try {
            return context == null ? "" : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The logged-in user's id as text; "0" while not logged in. */
    public String getUserId() {
        return "" + com.selmetix.sky.SkyProcessor.getInstance().getUserId();
    }

    /** The app's build number (its version code); 0 before initialize. */
    public long getBuildNumber() {
        try {
            return context == null ? 0 : androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }
}
