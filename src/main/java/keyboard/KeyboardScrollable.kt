package keyboard

/**
 * A page that scrolls with the keyboard's up and down keys. Each returns whether it scrolled.
 */
interface KeyboardScrollable {
    fun onKeyUp(): Boolean

    fun onKeyDown(): Boolean
}
