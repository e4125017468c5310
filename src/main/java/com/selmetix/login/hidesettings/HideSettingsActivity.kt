/*
 * Builds a settings screen from the subclass's getItems() list. Each item's layout is inflated
 * into content_view, and a holder from the item's factory is made for it, attached to this
 * activity and bound with the item's position. A ChatSendSource item has its children inflated
 * directly after it, in order. onBeforeGroup runs after each child and onAfterGroup after each
 * top-level item.
 */
package com.selmetix.login.hidesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import login.IdRes2
import login.LayoutRes2
import settings.ActionIds
import settings.AxisTextLabels
import settings.ChatSendSource
import settings.FinanceDataHolder

abstract class HideSettingsActivity : FragmentActivity(), AxisTextLabels {

    /**
     * Assigned in onCreate, so inflateItem must not be called before that.
     */
    internal lateinit var contentView: LinearLayout
    internal val holders: MutableList<ActionIds> = ArrayList()
    /**
     * Kept index-aligned with holders, because both lists are only appended together.
     */
    private val items: MutableList<FinanceDataHolder> = ArrayList()

    abstract fun getItems(): List<FinanceDataHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.logo_activity_hide_settings)

        contentView = findViewById(IdRes2.content_view)
        for (item in getItems()) {
            inflateItem(item)
            if (item is ChatSendSource) {
                for (child in item.children()) {
                    inflateItem(child)
                    // Despite its name, this hook runs after each child has been added.
                    onBeforeGroup(contentView)
                }
            }
            onAfterGroup(contentView)
        }

    }

    // 分组中每个子项添加后调用
    open fun onBeforeGroup(parentView: LinearLayout) {

    }

    // 每个顶层项（含其子项）添加后调用
    open fun onAfterGroup(parentView: LinearLayout) {

    }

    internal fun inflateItem(item: FinanceDataHolder) {
        // Inflating with a null parent means the root's XML layout_ attributes are not applied,
        // and addView gives the view default params.
        val view = LayoutInflater.from(this@HideSettingsActivity).inflate(item.layoutRes(), null)
        if (view != null) {
            contentView.addView(view)
            val holder = item.holderFactory().createHolder(view)
            items.add(item)
            holders.add(holder)
            // The index of this item in items, which matches its holder's index in holders.
            val position = items.size - 1
            holder.attach(this@HideSettingsActivity)
            holder.bind(position, item)
        }
    }
}
