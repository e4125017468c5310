package com.selmetix.speed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;

/**
 * Start-up module of the quote (speed) service.
 */
public class SpeedInit implements Initializer {
    private Context context;
    private InitConfig config;
    private boolean created;

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        context = application;
        config = initConfig;
        return this;
    }

    @Override
    public void onCreate() {
        created = true;
    }

    @Override
    public void onTerminate() {
        created = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
