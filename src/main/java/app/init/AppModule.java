/*
 * Contract for a module that ModuleLoader creates and starts with the Application.
 */
package app.init;

import android.app.Application;

/**
 * 模块初始化
 */
public interface AppModule {
    void onCreate(Application application);
}
