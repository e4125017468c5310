package listeners

/** Receives one text result, e.g. a security's credit debt type ("" when there is none). */
interface StringResultCallback {
    fun onSuccess(result: String)
}
