package wind.wm.login

/**
 * Told how a chat (WM) login went: success, error, and the users and groups whose messages and
 * status to subscribe to once the login's queries are done.
 */
interface LoginCallback {
    fun loginSuccess()

    fun loginError()

    fun startSubscribe(userIds: List<Int>, groupIds: List<Int>)
}
