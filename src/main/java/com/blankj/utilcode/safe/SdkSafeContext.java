package com.blankj.utilcode.safe;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The context that the app hands to outside SDKs (crash reporting, push), with the privacy
 * settings those SDKs run under. get() gives one shared wrapper per base context, so settings made
 * by one caller hold for the next.
 */
public class SdkSafeContext extends ContextWrapper {
    private static SdkSafeContext sInstance;
    private static final Map<Context, WeakReference<SdkSafeContext>> sInstances = new WeakHashMap<>();

    private boolean getPackageInfoEnabled = true;
    private boolean getRunningAppEnabled = true;
    private String description;
    private final Set<String> whiteListPackages = new LinkedHashSet<>();

    private SdkSafeContext(Context base) {
        super(base);
    }

    public static synchronized SdkSafeContext get(Context context) {
        if (sInstance == null || sInstance.getBaseContext() != context) {
            WeakReference<SdkSafeContext> ref = sInstances.get(context);
            SdkSafeContext instance = ref == null ? null : ref.get();
            if (instance == null) {
                instance = new SdkSafeContext(context);
                sInstances.put(context, new WeakReference<>(instance));
            }
            sInstance = instance;
        }
        return sInstance;
    }

    public SdkSafeContext enableGetPackageInfo(boolean enabled) {
        getPackageInfoEnabled = enabled;
        return this;
    }

    public SdkSafeContext enableGetRunningApp(boolean enabled) {
        getRunningAppEnabled = enabled;
        return this;
    }

    public SdkSafeContext setDescription(String description) {
        this.description = description;
        return this;
    }

    public SdkSafeContext appendWhiteListPackages(String[] packages) {
        if (packages != null) {
            whiteListPackages.addAll(Arrays.asList(packages));
        }
        return this;
    }
}
