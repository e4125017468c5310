package com.selmetix.sky;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;

/**
 * Start-up module of the main (sky) connection. This build has no login server, so the module
 * opens no connection; it is there so the modules that depend on it start in order.
 */
public class SkyInit implements Initializer {

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        return this;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
