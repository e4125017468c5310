package toolbar

/**
 * The bottom tool bar of an F9 screen (ToolBarManagerF9 is one), as a [spi.ToolbarFactory] makes
 * it: it follows the menu entry on show (setGroupModel / setChildModel take a menu.GroupModel2 /
 * menu.ChildModel and ignore other values), shows or hides its landscape ("HengPing") button, and
 * drops its quote subscription when the screen lets it go (unSubData).
 */
interface ToolBarManager {
    fun showHengPingView()

    fun hideHengPingView()

    fun setChildModel(model: Any?)

    fun setGroupModel(model: Any?)

    fun unSubData()
}
