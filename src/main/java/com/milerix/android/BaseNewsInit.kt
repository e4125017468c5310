/*
 * Declares an Initializer whose lifecycle callbacks all do nothing; its only effect is naming
 * SkyInit as a dependency, and attach returns the same instance unchanged.
 */
package com.milerix.android

import android.content.Context
import android.content.res.Configuration
import com.selmetix.init.config.InitConfig
import com.selmetix.init.iface.Initializer
import com.selmetix.sky.SkyInit

class BaseNewsInit : Initializer {

    override fun onCreate() {

    }

    override fun onTerminate() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun dependencies(): List<Class<out Initializer>> = mutableListOf(SkyInit::class.java)

    override fun attach(context: Context, config: InitConfig): Initializer = apply {
    }

}
