/*
 * Renders each live session of a followed analyst as a card in a list adapter built on
 * RecyclerFooterAdapter. bindLive stores the FollowedSpeakerLive on the card's views as tags. The
 * click handlers, attached once when the holder is created, read those tags back to open the live
 * room or the analyst detail page. A click on a holder that has not yet been bound fails the tag
 * cast and does nothing. A card click also passes the adapter's pageSource id to the live room.
 */
package com.selmetix.peacall.home.main.modules.follow

import analytics.EventTracker
import analytics.PageSource
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeakerLive
import format.HotDegreeFormatter
import image.ImageLoader
import res.R
import router.LiveRouter
import time.DateFormatter

/**
 * 关注的分析师直播列表
 */
class FollowLiveAdapter2(
    val pageSource: PageSource,
) : RecyclerFooterAdapter<FollowedSpeakerLive>() {

    /**
     * A null item, or a holder that is not a LiveViewHolder, is skipped without binding anything.
     */
    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        getItem(position)?.let { (holder as? LiveViewHolder)?.bindLive(it) }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lib_home_item_list_follow_live, parent, false)
        return LiveViewHolder(
            v = itemView,
        )
    }

    /**
     * This is an inner class so that init can hand this@FollowLiveAdapter2 to onLiveCardClick,
     * which reads pageSource from it.
     */
    inner class LiveViewHolder(
        v: View,
    ) : RecyclerVH(v) {

        val rootView: View

        val avatar: ImageView
        // 分析师名
        val liveSpeakerName: TextView
        // 分析师所在的公司
        val anchorName: TextView

        val liveIcon: ImageView
        // 直播标题
        val liveName: TextView
        // 直播开始时间
        val liveTime: TextView
        // 直播状态
        val liveStateText: TextView
        // 如果是直播中
        val liveIndicator: View
        // 热度值
        val hotValueText: TextView

        init {
            rootView = v
            avatar = v.findViewById(R.id.follow_avatar)
            liveSpeakerName = v.findViewById(R.id.follow_name)
            anchorName = v.findViewById(R.id.follow_speaker_anchor_name)
            liveIcon = v.findViewById(R.id.live_icon)
            liveName = v.findViewById(R.id.live_name)
            liveTime = v.findViewById(R.id.live_time)
            liveStateText = v.findViewById(R.id.live_state)
            liveIndicator = v.findViewById(R.id.live_live)
            hotValueText = v.findViewById(R.id.live_hot_value)

            // The listeners are set once per holder, not once per bind. They never capture an
            // item; they read whatever bindLive last stored in the tags, so they stay correct when
            // the view is recycled.
            v.setOnClickListener { onLiveCardClick(this@FollowLiveAdapter2, it) }
            avatar.setOnClickListener { onAvatarClick(it) }
            avatar.setBackgroundResource(R.drawable.transparent)
            liveSpeakerName.setOnClickListener { onLiveNameClick(it) }
        }

        fun bindLive(dataBean: FollowedSpeakerLive) {
            // Each handler has its own tag source: the root's plain tag feeds onLiveCardClick, the
            // avatar's keyed view_tag_data tag feeds onAvatarClick, and the name's plain tag feeds
            // onLiveNameClick.
            rootView.tag = dataBean
            ImageLoader.loadAvatar(
                avatar,
                dataBean.speakerIconId,
                5f,
                R.drawable.default_member_b,
                R.drawable.default_member_b,
            )
            avatar.setTag(R.id.view_tag_data, dataBean)
            liveSpeakerName.tag = dataBean
            liveSpeakerName.text = dataBean.speakerName
            // The text is cleared when the field is hidden so that a recycled view keeps no
            // company name from an earlier item.
            if (dataBean.anchorName.isNullOrEmpty()) {
                anchorName.visibility = View.GONE
                anchorName.text = ""
            } else {
                anchorName.visibility = View.VISIBLE
                anchorName.text = dataBean.anchorName
            }

            // Only the values 1, 2 and 3 set the state text, colour and icon. Any other value
            // changes only the indicator and leaves liveStateText as it was.
            when (dataBean.liveState) {
                // 未开始
                1 -> {
                    liveStateText.setText(R.string.lib_active_live_before)
                    liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, R.color.lib_active_live_state_before))
                    liveStateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_active_live_state_preview, 0, 0, 0)
                    liveIndicator.visibility = View.GONE
                }
                // 直播中
                2 -> {
                    liveStateText.setText(R.string.lib_active_live_live)
                    liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, R.color.lib_active_live_state_live))
                    // The live state removes the leading icon, because a recycled view may still
                    // show the preview or playback icon.
                    liveStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    liveIndicator.visibility = View.VISIBLE
                }
                // 已结束, 显示回放
                3 -> {
                    liveStateText.setText(R.string.lib_active_live_playback)
                    liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, R.color.lib_active_live_state_playback))
                    liveStateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_active_live_state_playback, 0, 0, 0)
                    liveIndicator.visibility = View.GONE
                }
                else -> liveIndicator.visibility = View.GONE
            }
            ImageLoader.loadCover(liveIcon, dataBean.liveIconId, 2f, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
            liveName.text = dataBean.liveTitle
            // The start time is formatted down to the minute.
            liveTime.text = DateFormatter.formatDate(dataBean.liveStartTime, "yyyy-MM-dd HH:mm")
            // A zero or negative hot value hides the label. INVISIBLE keeps its space, so the card
            // layout does not shift between items.
            if (dataBean.liveHotValue > 0L) {
                hotValueText.visibility = View.VISIBLE
                val formatNumber = HotDegreeFormatter.format(dataBean.liveHotValue)
                hotValueText.text = formatNumber
            } else {
                // 用 invisible 占位
                hotValueText.visibility = View.INVISIBLE
            }
        }

        /**
         * The adapter arrives as a parameter from init. If the root view has no bound item, the
         * method returns before tracking or navigating.
         */
        private fun onLiveCardClick(adapter: FollowLiveAdapter2, view: View) {
            val item = view.tag as? FollowedSpeakerLive ?: return
            EventTracker.trackEvent(
                "922603190589",
                mutableMapOf(
                    "RecentType" to "Expert",
                ),
            )
            LiveRouter.getInstance().getNavigator().goLiveRoom(view.context, item.liveId, adapter.pageSource.id)
        }

        /**
         * The avatar and the speaker name both open the same analyst detail page. They differ only
         * in which tag they read.
         */
        private fun onAvatarClick(view: View) {
            val item = view.getTag(R.id.view_tag_data) as? FollowedSpeakerLive ?: return
            LiveRouter.getInstance().getNavigator().goAnalystDetail(view.context, item.speakerId)
        }

        private fun onLiveNameClick(view: View) {
            val item = view.tag as? FollowedSpeakerLive ?: return
            LiveRouter.getInstance().getNavigator().goAnalystDetail(view.context, item.speakerId)
        }
    }
}
