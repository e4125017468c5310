/*
 * Wraps a one-argument lambda so it can be registered as an Observer; each change is passed
 * straight to the lambda, and the wrapper's identity is taken from the wrapped lambda.
 */
package com.selmetix.f5.header.view.charts.kline.business

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer.
internal class F5KlineBusinessFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(it: Any?) { function.invoke(it) }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same lambda compare equal and share a hash code, so collections that
     * compare by equals treat them as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
