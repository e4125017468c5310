package chatsendapi

/**
 * Told of a click on an entry of an F9 menu (F9MenuPopupWindow): the group's position and the
 * entry's position in it.
 */
interface ActionIds {
    fun onGroupChildClick(groupIndex: Int, childIndex: Int)
}
