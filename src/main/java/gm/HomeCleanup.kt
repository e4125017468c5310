package gm

/** What the live home leaves behind when it closes: it is no longer the open home. */
object HomeCleanup {
    fun cleanup() {
        HomeLifecycleHelper.clear()
    }
}
