/*
 * Shows user and group search results in one recycler list that uses a single row layout,
 * switching sub-views by the runtime type of each item. setData replaces the whole backing list
 * and redraws every row. onBindViewHolder picks a branch by type and asks WMDataCenter whether the
 * user or group is already known, which sets the action label, colour and background. A row click
 * hands the bound item to the constructor callback. Each method logs any Throwable through Logger
 * instead of letting it escape, except onCreateViewHolder, which logs and rethrows.
 */
package wind.wm.activity.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import common.DialogConfig
import common.StringUtil
import app.config.ResourceUtils2
import databinding.SearchNetItemBinding
import entity.GroupInfo
import entity.UserInfo
import app.res.StringRes2
import wind.wm.manager.WMDataCenter

internal class WMSearchNetAdapter(
    val context: Context, val callback: (Any) -> Unit
) : RecyclerView.Adapter<WMSearchNetAdapter.WMSearchNetViewHolder>() {

    /**
     * Backing list of mixed items; only UserInfo and GroupInfo entries are drawn, and any other
     * type leaves the row unchanged on bind.
     */
    private val items = mutableListOf<Any>()

    class WMSearchNetViewHolder(val binding: SearchNetItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the caller's elements into items, so later changes to the caller's list do not reach
     * the adapter. An empty list clears every row, and notifyDataSetChanged rebinds all visible
     * rows because no diff is computed.
     */
    fun setData(data: List<Any>) {
        try {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
        }
    }

    /**
     * A holder must be returned, so a failed inflate is logged and then rethrown to RecyclerView
     * rather than swallowed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMSearchNetViewHolder {
        try {
            val binding = SearchNetItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return WMSearchNetViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
            throw e
        }
    }

    override fun onBindViewHolder(holder: WMSearchNetViewHolder, position: Int) {
        try {
            val item = items[position]

            if (item is UserInfo) {
                val userBinding = holder.binding
                // Both branches share one binding, so each one sets the visibility of both
                // groupInfoLayout and emailTv; otherwise a recycled row would keep the other
                // type's views.
                userBinding.groupInfoLayout.visibility = View.GONE
                userBinding.emailTv.visibility = View.VISIBLE
                val emailTestShort = item.email
                userBinding.emailTv.text = emailTestShort
                // hasChatInfo is looked up separately for the label, the colour and the
                // background, and the result decides all three together.
                userBinding.actionTv.text = ResourceUtils2.getString(
                    if (WMDataCenter.hasChatInfo(item.userId)) StringRes2.WM_00000231
                    else StringRes2.WM_00000183
                )
                userBinding.actionTv.setTextColor(
                    if (WMDataCenter.hasChatInfo(item.userId)) DialogConfig.getColor(DialogConfig.addedTextColor)
                    else DialogConfig.getColor(DialogConfig.normalTextColor)
                )
                // A null background removes the button look for users who already have chat info;
                // otherwise the DialogConfig button background is applied.
                userBinding.actionTv.background = if (WMDataCenter
                        .hasChatInfo(item.userId)
                ) null else DialogConfig.getButtonBackground()

                holder.binding.nameTv.text = item.userName
                val jobTitle = item.title
                // A title such as "Engineer" becomes "[Engineer]" after formatText. An empty or
                // null title is set to "" explicitly so that a recycled row does not show the
                // previous user's title.
                if (!jobTitle.isNullOrEmpty()) {
                    holder.binding.jobTitleTv.text = "[${StringUtil.formatText(jobTitle)}]"
                } else {
                    holder.binding.jobTitleTv.text = ""
                }
                userBinding.groupIcon.loadAvatar(item.userId, context)


                // The listener is replaced on every bind and captures this item, so a recycled row
                // reports its current item.
                userBinding.root.setOnClickListener {
                    try {
                        callback(item)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
                    }
                }
            } else if (item is GroupInfo) {
                val groupBinding = holder.binding
                groupBinding.groupInfoLayout.visibility = View.VISIBLE
                groupBinding.emailTv.visibility = View.GONE
                // Same rule as the user branch, keyed on hasGroupInfo(groupId) instead of
                // hasChatInfo.
                groupBinding.actionTv.text = ResourceUtils2.getString(
                    if (WMDataCenter.hasGroupInfo(item.groupId)) StringRes2.WM_00000232
                    else StringRes2.WM_00000188
                )
                groupBinding.actionTv.setTextColor(
                    if (WMDataCenter
                            .hasGroupInfo(item.groupId)
                    ) DialogConfig.getColor(DialogConfig.addedTextColor) else DialogConfig.getColor(DialogConfig.normalTextColor)
                )
                groupBinding.actionTv.background = if (WMDataCenter
                        .hasGroupInfo(item.groupId)
                ) null else DialogConfig.getButtonBackground()

                groupBinding.nameTv.text = item.groupName
                groupBinding.groupIcon.loadAvatar(item.groupId, context)
                // The count is appended straight after the label text, so a label followed by 12
                // members renders as the label then "12", with no separator added.
                groupBinding.memberCountTv.text = ResourceUtils2.getString(StringRes2.WM_00000186) + item.memberCount
                groupBinding.maxMemberCountTv.text = ResourceUtils2.getString(StringRes2.WM_00000187) + item.maxMemberCount

                groupBinding.root.setOnClickListener {
                    try {
                        callback(item)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure anywhere in binding leaves the row partly updated; it is only logged.
            Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
        }
    }


    /**
     * Falls back to 0 rows if reading the size throws.
     */
    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchNetAdapter::class.java.name, e)
            return 0
        }
    }
}
