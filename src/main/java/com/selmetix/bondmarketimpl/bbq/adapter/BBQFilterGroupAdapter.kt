/*
 * Backs a two-level filter list in which each group is a FilterOption. Each child of a group gets
 * one row, and that row holds a nested list driven by BBQFilterGroupChildrenAdapter over the
 * child's own children. setGroups copies the options into an internal list, and the group and
 * child lookups read from that list by position. Group rows show the title and an arrow icon whose
 * visibility depends on canExpandable. Lookups that fail on a bad position or a missing group are
 * logged and return null or 0 instead of throwing.
 */
package com.selmetix.bondmarketimpl.bbq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseExpandableListAdapter
import welmevan.bridge.DrawableRes2
import welmevan.databinding.WelmeVanBbqChildOptionBinding
import welmevan.databinding.WelmeVanBbqGroupOptionBinding
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.bondmarketimpl.bbq.model.FilterOption
import com.selmetix.log.log1.Logger

class BBQFilterGroupAdapter(
    private val canExpandable: Boolean = false
) : BaseExpandableListAdapter() {

    /**
     * This list is an owned copy of the options. setGroups replaces its contents but does not call
     * notifyDataSetChanged, so the caller must do that for the list to redraw.
     */
    private val groups = mutableListOf<FilterOption>()

    /**
     * Multiplier that packs group and child positions into one id: group 2, child 3 gives 20003.
     * Ids stay distinct only while every group has fewer than 10,000 children.
     */
    private val childIdStride = 10_000

    fun setGroups(groups: List<FilterOption>) {
        try {
            this.groups.clear()
            this.groups.addAll(groups)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
    }

    fun getGroupItem(groupPosition: Int): FilterOption? {
        try {
            // An out-of-range position throws inside the try, which logs the error and returns
            // null.
            return groups[groupPosition]
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return null
    }

    fun getChildItem(groupPosition: Int, childPosition: Int): FilterOption? {
        try {
            return groups[groupPosition].children[childPosition]
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return null
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return try {
            getChildItem(groupPosition, childPosition)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
            null
        }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        try {
            return (groupPosition * childIdStride + childPosition).toLong()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return 0L
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        try {
            val binding = convertView?.let { WelmeVanBbqChildOptionBinding.inflate(LayoutInflater.from(it.context)) }
                ?: WelmeVanBbqChildOptionBinding.inflate(LayoutInflater.from(parent.context))

            // The !! and the index lookup throw for a bad position; the catch below turns that
            // into a null view.
            val item = getGroupItem(groupPosition)!!.children[childPosition]

            // A new children adapter is created on every call, so any state held in it is not
            // carried to the next getChildView call.
            val childAdapter = BBQFilterGroupChildrenAdapter(parent.context)
            binding.optionList.adapter = childAdapter
            binding.optionList.onItemClickListener = AdapterView.OnItemClickListener { listView, itemView, position, id ->
                try {
                    // The nested adapter handles the click first and is then told to redraw, so
                    // its rows show the new state.
                    childAdapter.onItemClick(listView, itemView, position, id)
                    childAdapter.notifyDataSetChanged()
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
                }
            }
            // The data is set after the listener is attached. The rows are this child's own
            // children, one level below the row itself.
            childAdapter.setData(item.children)
            return binding.root
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return null
    }

    override fun getGroup(groupPosition: Int): Any? {
        return try {
            getGroupItem(groupPosition)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
            null
        }
    }

    override fun getGroupCount(): Int {
        try {
            return groups.size
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        try {
            // A missing group makes the !! throw, and the catch then reports 0 children.
            return getGroupItem(groupPosition)!!.children.size
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return 0
    }

    override fun hasStableIds(): Boolean {
        // Ids are positional, so they are not stable across changes to the groups.
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        try {
            // A reused convertView is read through the binding stored in its tag, so convertView
            // must have been created by this method.
            val binding = if (convertView == null) {
                val tempBinding =
                    WelmeVanBbqGroupOptionBinding.inflate(LayoutInflater.from(parent.context))
                tempBinding.root.tag = tempBinding
                tempBinding
            } else {
                convertView.tag as WelmeVanBbqGroupOptionBinding
            }

            val item = getGroupItem(groupPosition)!!
            binding.titleText.text = item.title

            // An empty title turns the row into a full-width spacer 10dp high; otherwise the row
            // height wraps its content. Layout params are reset on every call because a reused
            // view may still carry the other size.
            if (item.title.isEmpty()) {
                binding.root.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(10f))
            } else {
                binding.root.layoutParams = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            if (isExpanded) {
                binding.arrowIcon.setImageResource(DrawableRes2.bond_market_bbq_arrow_down)
            } else {
                binding.arrowIcon.setImageResource(DrawableRes2.bond_market_bbq_arrow_right)
            }

            // The arrow image is set for the expanded or collapsed state either way, but the icon
            // is shown only when canExpandable is true.
            binding.arrowIcon.visibility = if (canExpandable) View.VISIBLE else View.GONE

            return binding.root
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(BBQFilterGroupAdapter::class.java.name, t)
        }
        return null
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Every child row is treated as selectable.
        return true
    }
}
