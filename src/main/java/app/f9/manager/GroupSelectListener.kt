package app.f9.manager

import menu.GroupModel2

/**
 * Notified when a menu group is picked; the group may be null.
 */
interface GroupSelectListener {
    fun onGroupSelected(groupModel: GroupModel2?, index: Int)
}
