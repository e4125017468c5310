/*
 * Lets a host report its trigger view id, whether it is showing, and whether its binding is ready.
 */
package binding2

import androidx.annotation.IdRes

interface BindingTriggerHost {

    @IdRes
    fun getBindingTriggerViewId(): Int

    fun isShowing(): Boolean

    fun isBindingReady(): Boolean

}
