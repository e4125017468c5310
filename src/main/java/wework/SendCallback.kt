/*
 * Receives a send's outcome as a result code and text.
 */
package wework

interface SendCallback {
    fun onSendResult(state: Int, message: String)
}
