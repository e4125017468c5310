package h6

import android.content.Context

/**
 * bridge.Bridge's context under the name some modules import.
 */
object Bridge {
    val context: Context
        get() = bridge.Bridge.context

    /**
     * Whether a category query is cut to its first 100 codes (the most one request takes). Always
     * on in this build: nothing in the app turns the limit off.
     */
    @JvmStatic
    fun isWindCodeLimitEnabled(): Boolean = true
}
