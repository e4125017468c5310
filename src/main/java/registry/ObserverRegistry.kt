package registry

/**
 * util.ObserverRegistry under the name some callers import: the observers an owner registered,
 * dropped together when the owner ends.
 */
object ObserverRegistry {
    fun register(owner: Any, release: Runnable) {
        util.ObserverRegistry.register(owner, release)
    }

    fun unregister(owner: Any) {
        util.ObserverRegistry.unregister(owner)
    }
}
