/*
 * Shows live sessions of followed anchors inside a RecyclerFooterAdapter, which supplies the items
 * through getItem. Each row shows the anchor's avatar and name, a live cover, the title, the start
 * time, a state label and a hot value. bind stores the item as tags on the row, the avatar and the
 * name, and the click listeners set once in the holder read those tags. Tapping the row opens the
 * live room by liveId and reports pageSource; tapping the avatar or the name opens the anchor
 * detail page by anchorId.
 */
package com.selmetix.peacall.home.main.modules.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import hotvalue.HotDegreeFormatter
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchorLive
import imageloader.ImageLoader
import resources.R
import router.LiveRouter
import tracking.EventTracker
import tracking.PageSource
import timeformat.DateFormatter

/**
 * pageSource is read on every row tap, which is why LiveViewHolder is an inner class.
 */
class FollowLiveAdapter(val pageSource: PageSource) : RecyclerFooterAdapter<FollowedAnchorLive>() {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        return LiveViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_home_item_list_follow_live, parent, false))
    }

    /**
     * Skips the bind when getItem returns null for this position.
     */
    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        val data = getItem(position) ?: return
        (holder as? LiveViewHolder)?.bind(data)
    }

    /**
     * Goes to the anchor detail page by anchorId, not to the live room.
     */
    private fun openLiveRoom(context: Context, data: FollowedAnchorLive) {
        LiveRouter.getInstance()
            .getNavigator()
            .goAnchorDetail(context, data.anchorId, false)
    }

    inner class LiveViewHolder(v: View) : RecyclerVH(v) {
        val avatarView: ImageView
        val nameView: TextView
        val speakerNameView: TextView
        val liveIconView: ImageView
        val liveNameView: TextView
        val liveTimeView: TextView
        val liveStateView: TextView
        val liveBadgeView: View
        val hotValueView: TextView
        init {
            avatarView = v.findViewById(R.id.follow_avatar)
            nameView = v.findViewById(R.id.follow_name)
            speakerNameView = v.findViewById(R.id.follow_speaker_anchor_name)
            liveIconView = v.findViewById(R.id.live_icon)
            liveNameView = v.findViewById(R.id.live_name)
            liveTimeView = v.findViewById(R.id.live_time)
            liveStateView = v.findViewById(R.id.live_state)
            liveBadgeView = v.findViewById(R.id.live_live)
            hotValueView = v.findViewById(R.id.live_hot_value)
            // The avatar and the name have their own listeners, so taps on them open the anchor
            // detail page, while taps anywhere else on the row open the live room.
            itemView.setOnClickListener(::onItemClick)
            avatarView.setOnClickListener(::onAvatarClick)
            nameView.setOnClickListener(::onNameClick)
        }

        private fun onItemClick(v: View) {
            val data = v.tag as? FollowedAnchorLive ?: return
            // 关注列表直播信息页点击
            EventTracker.track(
                "922603190589", mutableMapOf<String, String>().apply {
                    put("RecentType", "Host")
                }
            )
            LiveRouter.getInstance()
                .getNavigator()
                .goLiveRoom(v.context, data.liveId, pageSource.getSource())
        }

        /**
         * Reads the keyed tag view_tag_data, while the row and the name use the plain tag; both
         * are set in bind.
         */
        private fun onAvatarClick(v: View) {
            val viewTag = v.getTag(R.id.view_tag_data)
            val data = viewTag as? FollowedAnchorLive ?: return
            openLiveRoom(v.context, data)
        }

        private fun onNameClick(v: View) {
            val data = v.tag as? FollowedAnchorLive ?: return
            openLiveRoom(v.context, data)
        }

        /**
         * speakerNameView is hidden on every bind.
         */
        fun bind(dataBean: FollowedAnchorLive) {
            itemView.tag = dataBean
            ImageLoader.loadRound(avatarView, dataBean.anchorIconId, 5F,
                R.drawable.default_member_b, R.drawable.default_member_b)
            nameView.text = dataBean.anchorName
            avatarView.setTag(R.id.view_tag_data, dataBean)
            nameView.tag = dataBean
            speakerNameView.visibility = View.GONE
            // 1: 未开始, 2: 直播中, 3: 回放
            when(dataBean.liveState) {
                2 -> {
                    liveStateView.setText(R.string.lib_active_live_live)
                    liveStateView.setTextColor(
                        ContextCompat.getColor(liveStateView.context,
                            R.color.lib_active_live_state_live))
                    liveStateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    liveBadgeView.visibility = View.VISIBLE
                }
                3 -> {
                    liveStateView.setText(R.string.lib_active_live_playback)
                    liveStateView.setTextColor(
                        ContextCompat.getColor(liveStateView.context,
                            R.color.lib_active_live_state_playback))
                    liveStateView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.lib_active_live_state_playback, 0, 0, 0)
                    liveBadgeView.visibility = View.GONE
                }
                1 -> {
                    liveStateView.setText(R.string.lib_active_live_before)
                    liveStateView.setTextColor(
                        ContextCompat.getColor(liveStateView.context,
                            R.color.lib_active_live_state_before))
                    liveStateView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.lib_active_live_state_preview, 0, 0, 0)
                    liveBadgeView.visibility = View.GONE
                }
                else -> {
                    liveBadgeView.visibility = View.GONE
                }
            }
            ImageLoader.loadRound(liveIconView, dataBean.liveIconId, 2F,
                R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
            liveNameView.text = dataBean.liveTitle
            // Shows the start time to the minute.
            liveTimeView.text = DateFormatter
                .format(dataBean.liveStartTime, "yyyy-MM-dd HH:mm")
            // A hot value of zero or less uses INVISIBLE rather than GONE, so the view keeps its
            // space in the layout.
            if (dataBean.liveHotValue > 0) {
                hotValueView.visibility = View.VISIBLE
                hotValueView.text = HotDegreeFormatter.format(dataBean.liveHotValue)
            } else {
                hotValueView.visibility = View.INVISIBLE
            }
        }
    }
}
