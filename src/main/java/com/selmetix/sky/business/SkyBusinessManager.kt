package com.selmetix.sky.business

/**
 * The business requests sent over the main (sky) connection. init() readies it at start; without
 * a login server no request is ever answered.
 */
class SkyBusinessManager private constructor() {
    @Volatile
    private var initialized = false

    fun init() {
        initialized = true
    }

    companion object {
        private val instance = SkyBusinessManager()

        fun getInstance(): SkyBusinessManager = instance

        /** The ocean interface switch of the debug settings: "0" auto, "1" on, "2" off; kept in ConfigStore. */
        @JvmStatic
        fun getOceanInterfaceSwitch(): String = app.config.ConfigStore.getInstance().getString("OCEAN_INTERFACE_SWITCH", "0")

        @JvmStatic
        fun setOceanInterfaceSwitch(value: String) {
            app.config.ConfigStore.getInstance().putString("OCEAN_INTERFACE_SWITCH", value)
        }
    }
}
