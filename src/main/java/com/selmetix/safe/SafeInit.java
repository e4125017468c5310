package com.selmetix.safe;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.blankj.utilcode.safe.SdkSafeContext;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;

/**
 * Start-up module of the privacy-safe context that outside SDKs are given: it sets up the shared
 * SdkSafeContext of the application with the app's own package as the only one it may look up.
 */
public class SafeInit implements Initializer {
    private Context context;

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        context = application;
        return this;
    }

    @Override
    public void onCreate() {
        SdkSafeContext.get(context).appendWhiteListPackages(new String[]{context.getPackageName()});
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
