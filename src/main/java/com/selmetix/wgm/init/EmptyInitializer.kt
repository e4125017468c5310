/*
 * Initializer whose attach returns the same instance and ignores the context and config, and whose
 * onCreate, onTerminate and onConfigurationChanged bodies are empty.
 */
package com.selmetix.wgm.init

import android.content.Context
import android.content.res.Configuration
import com.selmetix.init.config.InitConfig
import com.selmetix.init.iface.Initializer

class EmptyInitializer : Initializer {
    override fun attach(context: Context, config: InitConfig?): Initializer {
        return this
    }

    override fun onCreate() {
    }

    override fun onTerminate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }
}
