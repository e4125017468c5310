/*
 * Registers, when onCreate runs, a launch listener with ActivityLifecycle that writes the current
 * call stack to both LogHelper and Logger each time it is told of an activity launch, and lets
 * that launch continue. attach keeps neither argument, onTerminate and onConfigurationChanged do
 * nothing, and the two static getters only hand back what AppContextHolder holds.
 */
package com.lorletec.wfcinfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selmetix.init.component.ActivityLaunchListener;
import com.selmetix.init.component.ActivityLifecycle;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import appcontext.AppContextHolder;

public class WfcInit implements Initializer {

    @NonNull
    @Override
    public Initializer attach(@NonNull Context context, InitConfig initConfig) {
        return this;
    }

    @Override
    public void onCreate() {
        // Logs the call stack of every activity launch
        ActivityLifecycle.getInstance().addLaunchListener(new ActivityLaunchListener() {
            @Override
            public boolean startActivityForResult(Context context, Intent intent, int resultcode, Bundle bundle) {
                // A new Throwable captures the stack at the moment of the call, so the trace shows
                // the code path that started the activity; a second one is built for the Logger
                // line.
                LogHelper.e("jdoe_wfc", Log.getStackTraceString(new Throwable()));
                Logger.getInstance().writeLog("startActivityForResult", "StackTraceString：" + Log.getStackTraceString(new Throwable()));
                // The launch goes on: this hook only logs it.
                return false;
            }
        });
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    public static Application getContext() {
        return AppContextHolder.getApplication();
    }

    public static InitConfig getConfig() {
        return AppContextHolder.getInitConfig();
    }

}
