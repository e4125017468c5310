package com.selmetix.init.jump

/**
 * Routes the app's page jumps. init() readies it at start.
 */
object JumpRouter {
    @Volatile
    private var initialized = false

    fun init() {
        initialized = true
        // Loads the jump factories and interceptors (in the background).
        com.selmetix.init.jump.interceptor.JumpInterceptors.initialize()
    }
}
