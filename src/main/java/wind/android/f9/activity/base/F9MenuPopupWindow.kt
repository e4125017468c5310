package wind.android.f9.activity.base

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import app.f9.manager.GroupSelectListener
import chatsendapi.ActionIds
import menu.GroupModel2
import v7.ThemeUtils
import windinfo.android.brimelin.R

/**
 * The menu of an F9 screen: every group of the security's menu with its tabs under it, the
 * selected group and tab marked. It opens as a popup over the screen (showAtLocation) or inline in
 * a layout of the screen (showInLayout).
 * A click on a group's caption is reported to the click listener (ActionIds.onGroupChildClick with
 * tab 0: the screen previews the group's tabs, or opens a menu group); a group with at most one tab
 * that is no menu group is picked at once. A click on a tab picks it
 * (GroupSelectListener.onGroupSelected) and closes the popup.
 */
class F9MenuPopupWindow(private val activity: Activity, private var windCode: String) :
    PopupWindow(activity) {

    private val groups: MutableList<GroupModel2> = ArrayList()
    private var selectedGroup = 0
    private var selectedChild = 0
    private var groupListener: GroupSelectListener? = null
    private var clickListener: ActionIds? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(activity.resources.getColor(menuBackground())))
    }

    fun setWindCode(windCode: String) {
        this.windCode = windCode
    }

    fun getWindCode(): String = windCode

    /** Marks the group at groupIndex and its tab at childIndex as the ones on show. */
    fun setSelection(groupIndex: Int, childIndex: Int) {
        selectedGroup = groupIndex
        selectedChild = childIndex
    }

    fun setGroupList(list: List<GroupModel2>?) {
        groups.clear()
        if (list != null) {
            groups.addAll(list)
        }
    }

    fun setup(groupListener: GroupSelectListener?, clickListener: ActionIds?) {
        this.groupListener = groupListener
        this.clickListener = clickListener
        contentView = buildMenuView()
    }

    /**
     * Puts the menu in the layout in place of what it held. showSearch asks for the search row
     * above the menu; the quick search opens on its own screen, so the menu is the same.
     */
    fun showInLayout(layout: ViewGroup, showSearch: Boolean) {
        layout.removeAllViews()
        layout.addView(
            buildMenuView(),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        contentView = buildMenuView()
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun buildMenuView(): View {
        val scroll = ScrollView(activity)
        scroll.setBackgroundColor(activity.resources.getColor(menuBackground()))
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        scroll.addView(list)
        val textColor = activity.resources.getColor(ThemeUtils.getThemeRes(R.color.f9_title_text_b, R.color.f9_title_text_w))
        val selectedColor = activity.resources.getColor(R.color.f9_menu_selected)
        groups.forEachIndexed { groupIndex, group ->
            val caption = row(group.groupName, 16f, 16)
            caption.setTypeface(null, Typeface.BOLD)
            caption.setTextColor(if (groupIndex == selectedGroup) selectedColor else textColor)
            caption.setOnClickListener { onGroupClick(groupIndex, group) }
            list.addView(caption)
            group.childList.forEachIndexed { childIndex, child ->
                val tab = row(child.name, 14f, 32)
                val selected = groupIndex == selectedGroup && childIndex == selectedChild
                tab.setTextColor(if (selected) selectedColor else textColor)
                tab.setOnClickListener { onChildClick(group, childIndex) }
                list.addView(tab)
            }
        }
        return scroll
    }

    private fun onGroupClick(groupIndex: Int, group: GroupModel2) {
        clickListener?.onGroupChildClick(groupIndex, 0)
        if (group.childList.size <= 1 && !group.isMenuGroup) {
            onChildClick(group, 0)
        }
    }

    private fun onChildClick(group: GroupModel2, childIndex: Int) {
        if (isShowing) {
            dismiss()
        }
        groupListener?.onGroupSelected(group, childIndex)
    }

    private fun row(text: String?, sizeSp: Float, leftDp: Int): TextView {
        val view = TextView(activity)
        view.text = text ?: ""
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        val dp = activity.resources.displayMetrics.density
        view.setPadding((leftDp * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
        return view
    }

    private fun menuBackground(): Int = ThemeUtils.getThemeRes(R.color.f9_menu_bg_b, R.color.f9_menu_bg_w)
}
