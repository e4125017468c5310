package module

import app.w3c.InnerJumpFunction
import com.selmetix.lib.w3c.sdk.W3CConfig
import com.selmetix.lib.w3c.sdk.W3CSDK

/**
 * Sets up the business modules once, at the start: the live module's W3C SDK gets the host's
 * config, whose jump function (app.w3c.InnerJumpFunction) answers the SDK's data queries and opens
 * the host's pages for its jumps.
 */
object ModuleInitializer {
    @Volatile
    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
        W3CSDK.getInstance().init(
            appcontext.AppContextHolder.getApplication(),
            W3CConfig.Builder().setJumpFunction(InnerJumpFunction()).build()
        )
    }
}
