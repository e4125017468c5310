package backpress

/**
 * A fragment that may take the back key before its activity does; the activity asks each of its
 * fragments in turn.
 */
interface BackPressHandler {
    /** True when the back key was handled here, so the activity does nothing more. */
    fun onBackPressed(): Boolean
}
