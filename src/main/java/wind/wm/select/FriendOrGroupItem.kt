package wind.wm.select

import androidx.databinding.BaseObservable
import java.util.Locale

/**
 * A row of the select screen's list: a friend (itemType 1), a group (2) or a multi-user chat (3).
 * The list sorts and groups rows by pinyin (the name, upper-cased; a name that starts with no
 * letter goes under "#"); sectionKey is the row's section, shown as a header on the first row of
 * each section only. A filtered row (already in the group) can't be toggled.
 */
class FriendOrGroupItem(
    val id: Int,
    val name: String,
    val avatarUri: String,
    val itemType: Int,
    val isMultiSelect: Boolean,
    private val listener: SelectionListener
) : BaseObservable() {

    val pinyin: String = name.uppercase(Locale.ROOT)

    /** The row's first letter; setting it also makes it the row's section again. */
    var initial: String = ""
        set(value) {
            field = value
            sectionKey = value
        }

    var sectionKey: String = ""

    /** True when the row's divider is not shown. */
    var hidden: Boolean = false

    var isSelected: Boolean = false
        private set

    var isFiltered: Boolean = false
        private set

    fun setFiltered(filtered: Boolean) {
        isFiltered = filtered
        notifyChange()
    }

    /** Marks the row selected without telling the listener (a preselected friend). */
    fun setSelected(selected: Boolean) {
        isSelected = selected
        notifyChange()
    }

    fun toggleSelected() {
        if (isFiltered) return
        isSelected = !isSelected
        notifyChange()
        listener.onSelectionChanged(isSelected, id)
    }

    fun unselect() {
        if (!isSelected) return
        isSelected = false
        notifyChange()
        listener.onSelectionChanged(false, id)
    }
}
