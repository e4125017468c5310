package app.f9.manager

import menu.GroupModel2

/**
 * Notified when a menu group is picked, with the position of the tab to show in it.
 */
interface GroupSelectListener {
    fun onGroupSelected(groupModel: GroupModel2, index: Int)
}
