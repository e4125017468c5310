package com.selmetix.eagle;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;
import com.selmetix.eagle.useraction.UserAction;

/**
 * Start-up module of the user action tracking ("eagle"): tracking runs from this module's
 * onCreate, which the app reaches only after the user agreed to the privacy policy.
 */
public class EagleInit implements Initializer {

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        return this;
    }

    @Override
    public void onCreate() {
        UserAction.getInstance().start();
    }

    @Override
    public void onTerminate() {
        UserAction.getInstance().stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
