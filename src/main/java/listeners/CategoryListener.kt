package listeners

/**
 * Receives one int from the category code: a security's type for a type query, or how a queued
 * category task ended (0 when its callbacks were served, -1 on an error).
 */
fun interface CategoryListener {
    fun onResult(result: Int)
}
