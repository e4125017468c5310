package com.selmetix.peacall.home.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.peacall.home.schedule.api.data.ScheduleItem
import router.LiveRouter
import tracking.PageSource
import vo.ColorRes
import vo.DrawableRes
import vo.IdRes
import vo.LayoutRes
import vo.StringRes

/**
 * The schedule calendar's list: a row for each entry of the selected day (a roadshow, meeting or
 * survey: its time and title, grey once it is over, states 1 and 2 being not over), then the footer.
 * A tap opens the entry, a roadshow's live room with the page as its source.
 */
class BottomOperateAdapter(private val source: PageSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ScheduleItem> = emptyList()
    private var footer: View? = null
    private var showFooter = false

    fun setFooterView(view: View) {
        footer = view
    }

    fun setShowFooter(show: Boolean) {
        showFooter = show
        notifyDataSetChanged()
    }

    fun setData(data: List<ScheduleItem>?) {
        items = data ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + if (showFooter && footer != null) 1 else 0

    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) footer!! else LayoutInflater.from(parent.context).inflate(LayoutRes.lib_home_item_schedule, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size) return
        val item = items[position]
        val view = holder.itemView
        val color = ContextCompat.getColor(view.context, if (item.state == 1 || item.state == 2) ColorRes.color_33 else ColorRes.color_99)
        view.findViewById<TextView>(IdRes.time).apply { text = item.time; setTextColor(color) }
        view.findViewById<TextView>(IdRes.content).apply { text = item.title; setTextColor(color) }
        val tag = view.findViewById<TextView>(IdRes.white_list_tag)
        val divider = view.findViewById<View>(IdRes.divider)
        tag.visibility = View.GONE
        when (item.type) {
            "LIVE" -> {
                divider.setBackgroundResource(ColorRes.peacall_common_red)
                if (item.isInvite) {
                    tag.visibility = View.VISIBLE
                    tag.setBackgroundResource(DrawableRes.lib_home_schedule_white_tag)
                    tag.setText(StringRes.home_schedule_live_white_list_tag)
                }
            }
            "MEETING" -> divider.setBackgroundResource(ColorRes.lib_home_schedule_blue)
            "SURVEY" -> {
                divider.setBackgroundResource(ColorRes.lib_home_schedule_golden)
                tag.visibility = View.VISIBLE
                tag.setBackgroundResource(DrawableRes.lib_home_schedule_research)
                tag.setText(StringRes.home_schedule_live_research_tag)
            }
        }
        view.setOnClickListener { open(it, item) }
    }

    private fun open(view: View, item: ScheduleItem) {
        val router = LiveRouter.getInstance()
        when (item.type) {
            "LIVE" -> router.navigator.goLiveRoom(view.context, item.relationId, source.sourceName())
            "MEETING" -> when (item.state) {
                1 -> router.meetingService.goUnStartedMeetingDetail(view.context, item.relationId)
                2 -> router.meetingService.joinMeetingById(view.context, item.relationId)
                3 -> router.meetingService.goFinishedMeetingDetail(view.context, item.relationId)
            }
            "SURVEY" -> router.liveService.goResearchActivityDetail(view.context, item.relationId)
        }
    }
}
