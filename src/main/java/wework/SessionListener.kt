/*
 * Listener for status changes and per-module session handles.
 */
package wework

interface SessionListener<T> {
    fun onStatus(state: Int, errMsg: String?)
    fun onSessionHandle(moduleId: Int, sessionHandle: T?)
}
