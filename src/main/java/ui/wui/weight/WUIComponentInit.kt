package ui.wui.weight

/**
 * Marks that the WUI widget set was set up by the start; init() runs once.
 */
object WUIComponentInit {
    @Volatile
    private var initialized = false

    fun init() {
        initialized = true
    }
}
