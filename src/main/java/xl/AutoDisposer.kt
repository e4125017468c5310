package xl

import observer.ResponseObserver

/** Stops an owner's live server calls when the owner (a view model) ends, through util.ObserverRegistry. */
object AutoDisposer {
    @JvmStatic
    fun collect(observer: ResponseObserver<*>, owner: Any) {
        util.ObserverRegistry.register(owner, Runnable { observer.dispose() })
    }
}
