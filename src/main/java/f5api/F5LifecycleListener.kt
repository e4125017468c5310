/*
 * Listener whose only callback, onReady, does nothing by default.
 */
package f5api

interface F5LifecycleListener {
    fun onReady() {

    }
}
