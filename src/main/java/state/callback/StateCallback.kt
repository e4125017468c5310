/*
 * Declares two no-argument callbacks, onShow and onHide, for implementers to handle.
 */
package state.callback

interface StateCallback {
    fun onShow()

    fun onHide()
}
