/*
 * Registers a UI initializer whose every hook is empty: attach returns the same instance, no other
 * initializer must run first, and the lifecycle callbacks do nothing.
 */
package com.selmetix

import android.content.Context
import android.content.res.Configuration
import com.selmetix.init.config.InitConfig
import com.selmetix.init.iface.Initializer

class BusinessUIInit : Initializer {
    override fun attach(context: Context, config: InitConfig): Initializer {
        return this
    }

    /**
     * 返回初始化依赖链
     * */
    override fun dependencies(): List<Class<out Initializer>> {
        return ArrayList()
    }

    /**
     * Application生命周期
     * */
    override fun onCreate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onTerminate() {
    }
}
