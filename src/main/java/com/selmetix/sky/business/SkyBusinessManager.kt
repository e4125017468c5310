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
    }
}
