/*
 * Wraps a Kotlin lambda as a LiveData `Observer`, calling it with each new value and logging
 * anything it throws instead of propagating it. Equality and hash code come from the wrapped
 * function, so collections that compare observers by `equals` treat two adapters around the same
 * lambda instance as the same observer.
 */
package windinfo.android.bussiness.edb

import androidx.lifecycle.Observer
import com.selmetix.log.log1.Logger
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将lambda表达式转换为Observer
 *
 */
class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        try {
            function(value)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$sam\$androidx_lifecycle_Observer\$0",
                throwable)
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean = try {
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$sam\$androidx_lifecycle_Observer\$0",
            throwable)
        false
    }

    /**
     * Matches `equals`: equal adapters share a function and therefore a hash code; 0 is returned
     * only if hashing throws.
     */
    override fun hashCode(): Int = try {
        getFunctionDelegate().hashCode()
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$sam\$androidx_lifecycle_Observer\$0",
            throwable)
        0
    }

}
