/*
 * Wraps a one-argument function so it can be registered as a LiveData Observer: onChanged passes
 * each value straight to the function, and any Throwable the function raises is logged rather than
 * propagated to whoever dispatched the change.
 */
package com.selmetix.bondmarketimpl.option

import androidx.lifecycle.Observer
import com.selmetix.log.log1.Logger
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function.
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,  FunctionAdapter {
    override fun onChanged(o: Any?) {
        try {
            function.invoke(o)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$sam\$androidx_lifecycle_Observer\$0", e)
        }
    }

    /**
     * Accepts any Observer that is also a FunctionAdapter, not only another FunctionObserver, and
     * compares the two delegates with ==; for example, a different adapter class wrapping the same
     * lambda instance counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$sam\$androidx_lifecycle_Observer\$0", e)
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, so equal adapters hash alike; a failure falls
     * back to 0 here, as equals falls back to false.
     */
    override fun hashCode(): Int {
        return try {
            functionDelegate.hashCode()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$sam\$androidx_lifecycle_Observer\$0", e)
            0
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
