package app.f9.manager

/**
 * Called by F9MenuManager when a later menu load clears its group list.
 */
interface MenuChangeListener {
    fun onChanged()
}
