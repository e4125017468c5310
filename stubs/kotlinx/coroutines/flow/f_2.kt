/*
 * Stand-in for kotlinx.coroutines.flow.f_2, the name that the chat managers call two Flow
 * operators by in the obfuscated library they were built against (no registry serves it). It hands
 * them to the real kotlinx-coroutines operators: q is distinctUntilChanged, r distinctUntilChangedBy.
 */
package kotlinx.coroutines.flow

object f_2 {

    /** The flow without values equal to the one before (distinctUntilChanged). */
    @JvmStatic
    fun <T> q(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The flow without values whose key equals the one before (distinctUntilChangedBy). */
    @JvmStatic
    fun <T, K> r(flow: Flow<T>, keySelector: (T) -> K): Flow<T> = flow.distinctUntilChangedBy(keySelector)
}
