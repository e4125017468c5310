package app.f9.manager

/**
 * Receives F9NetManager's result; true only when the checked data was found.
 */
interface ResultCallback {
    fun onResult(company: Boolean)
}
