package preload

/**
 * Start-time switch of the preloading: nothing is preloaded before init() has run.
 */
object Preloader {
    @Volatile
    private var ready = false

    fun init() {
        ready = true
    }
}
