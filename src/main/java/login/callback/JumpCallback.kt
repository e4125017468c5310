/*
 * Receives login jump requests, with or without a code; both default to doing nothing.
 */
package login.callback

import login.params.JumpParam

interface JumpCallback {
    fun onJump(jumpParam: JumpParam) {}
    fun onJumpWithCode(extras: JumpParam, code: Int) {}
}
