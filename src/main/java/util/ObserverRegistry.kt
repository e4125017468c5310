package util

/**
 * Observers that an owner (an activity, fragment or view model) has registered; the owner drops
 * them all with unregister when it ends.
 */
object ObserverRegistry {
    private val releases = HashMap<Any, MutableList<Runnable>>()

    /** Keeps [release], which removes one of [owner]'s observers, until the owner unregisters. */
    @Synchronized
    fun register(owner: Any, release: Runnable) {
        releases.getOrPut(owner) { ArrayList() }.add(release)
    }

    /** Removes every observer that [owner] registered. */
    fun unregister(owner: Any) {
        val list = synchronized(this) { releases.remove(owner) } ?: return
        list.forEach { it.run() }
    }
}
