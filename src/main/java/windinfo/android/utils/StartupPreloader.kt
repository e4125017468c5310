package windinfo.android.utils

import app.config.ConfigStore

/**
 * Loads the stored settings off the main thread at start, so the first screens read them from memory.
 */
object StartupPreloader {
    @Volatile
    private var preloaded = false

    fun preload() {
        if (preloaded) return
        ConfigStore.getInstance()
        preloaded = true
    }
}
