/*
 * Declares the lifecycle contract for app initializers: attach receives the application context
 * and config, then the create, terminate and configuration-change callbacks follow. By default an
 * initializer has no dependencies and ignores the process set.
 */
package com.selmetix.init.iface;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;

import java.util.ArrayList;
import java.util.List;

public interface Initializer extends IData {
    @NonNull
    Initializer attach(@NonNull Context application, InitConfig initConfig);

    /**
     * 返回需要在当前ModuleInitializer 之前执行的ModuleInitializer 列表
     */
    @NonNull
    default List<Class<? extends Initializer>> dependencies() {
        // Returns a new empty, mutable list on each call, so an implementation with no
        // dependencies need not override this.
        return new ArrayList<>();
    }

    default void setSupportProcesses(ProcessSet supportProcesses) {
    }

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);
}
