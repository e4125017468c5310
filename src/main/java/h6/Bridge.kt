package h6

import android.content.Context

/**
 * bridge.Bridge's context under the name some modules import.
 */
object Bridge {
    val context: Context
        get() = bridge.Bridge.context
}
