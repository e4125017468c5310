package com.selmetix.infolist.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ui.wui.weight.ScrollStockTabView
import windinfo.android.brimelin.R

/**
 * The tab row of the news page: the column tabs, and at the end the button that opens the tab
 * editor. A tab the user taps is reported to the tab listener; tabs set or selected from code are
 * not.
 */
class InfoTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tabView = ScrollStockTabView(context)
    private val editView = ImageView(context)
    private val captions = ArrayList<String>()
    private var tabListener: ((Int) -> Unit)? = null
    private var quiet = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(tabView, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        editView.setImageResource(R.drawable.news_tab_edit)
        editView.scaleType = ImageView.ScaleType.CENTER
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(editView, LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT))
        tabView.setItemSelectListener { _, position ->
            if (!quiet) {
                tabListener?.invoke(position)
            }
        }
    }

    /** The selected tab, or -1 while there is none. */
    val selectedIndex: Int
        get() = tabView.selectedIndex

    fun setOnTabSelectListener(listener: (Int) -> Unit) {
        tabListener = listener
    }

    fun setOnEditClickListener(listener: OnClickListener) {
        editView.setOnClickListener(listener)
    }

    /** Replaces the tabs, keeping the selected position where it still exists. */
    fun setTabs(names: List<String>) {
        val selected = selectedIndex
        captions.clear()
        captions.addAll(names)
        rebuild(selected)
    }

    /** Adds a tab at the end. */
    fun addTab(name: String?) {
        val selected = selectedIndex
        captions.add(name ?: "")
        rebuild(selected)
    }

    /** Selects the tab at index without telling the listener. */
    fun select(index: Int) {
        quiet = true
        tabView.setIndex(index)
        quiet = false
    }

    private fun rebuild(selected: Int) {
        quiet = true
        tabView.addItem(ArrayList(captions))
        if (selected in captions.indices) {
            tabView.setIndex(selected)
        }
        quiet = false
    }
}
