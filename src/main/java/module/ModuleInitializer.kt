package module

/**
 * Marks that the business modules were set up by the start; init() runs once.
 */
object ModuleInitializer {
    @Volatile
    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
    }
}
