/*
 * Lists followed analysts in a plain RecyclerView adapter backed by the speakers list. setData
 * replaces that list wholesale, and updateSubscribe patches the subscription flag of one speaker
 * and redraws only that row. Binding writes the speaker and its position into view tags. Click
 * handlers read those tags back to log events and open the analyst detail page, or to send a
 * subscribe request. The follow-add button is shown only for speakers who are neither live nor
 * subscribed.
 */
package com.selmetix.peacall.home.main.modules.follow

import analytics.EventTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedSpeaker
import image.ImageLoader
import login.LoginActions
import res.R
import router.LiveRouter

/**
 * 关注的分析师列表
 */
class FollowSpeakerAdapter : RecyclerView.Adapter<FollowSpeakerAdapter.SpeakerViewHolder>() {

    /**
     * The list is public and mutable. Changing it without a notify call leaves the RecyclerView
     * out of step with the data.
     */
    val speakers = mutableListOf<FollowedSpeaker>()

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        holder.bindSpeaker(speakers[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lib_home_item_list_follow_speaker, parent, false)
        return SpeakerViewHolder(itemView)
    }

    override fun getItemCount(): Int = speakers.size

    /**
     * Scans linearly for the first matching speakerId and redraws that row only if the flag
     * actually changes. An id that is not found does nothing. The itemCount > 0 guard keeps
     * speakers[0] from throwing on an empty list. For ids [7, 9] and updateSubscribe(9, true): i =
     * 0 does not match, ++i = 1 < 2 continues, speaker 9 matches, the flag is set, and
     * notifyItemChanged(1) runs.
     */
    fun updateSubscribe(speakerId: Int, isSubscribe: Boolean) {
        val itemCount = itemCount
        if (itemCount > 0) {
            var i = 0
            while (true) {
                val speaker = speakers[i]
                if (speaker.speakerId ==  speakerId) {
                    if (speaker.isSubscribe != isSubscribe) {
                        speaker.isSubscribe = isSubscribe
                        notifyItemChanged(i)
                    }
                    break
                }
                if (++i < itemCount) continue else break
            }
        }
    }

    /**
     * A null argument simply empties the list. Both cases redraw every row.
     */
    fun setData(data: List<FollowedSpeaker>?) {
        speakers.clear()
        data?.let { speakers.addAll(it) }
        notifyDataSetChanged()
    }

    inner class SpeakerViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val rootView: View
        val speakerIcon: ImageView
        val speakerName: TextView
        val speakerCompany: TextView
        /** 添加关注, [R.drawable.lib_home_ic_follow_add] */
        val speakerStatus: ImageView
        /** 直播中 */
        val speakerLiveStatus: View

        init {
            rootView = v
            speakerIcon = v.findViewById(R.id.speaker_icon)
            speakerName = v.findViewById(R.id.speaker_name)
            speakerCompany = v.findViewById(R.id.speaker_company)
            speakerStatus = v.findViewById(R.id.speaker_status)
            speakerLiveStatus = v.findViewById(R.id.speaker_live_status)

            v.setOnClickListener { onItemClick(it) }
        }

        /**
         * The position is stored as it was at bind time; it is read back only for event tracking.
         */
        fun bindSpeaker(speaker: FollowedSpeaker, position: Int) {
            rootView.tag = speaker
            rootView.setTag(R.id.view_tag_position, position)
            ImageLoader.loadAvatar(speakerIcon, speaker.speakerIconId, 6f, R.drawable.default_member_b, R.drawable.default_member_b)
            speakerName.text = speaker.speakerName
            speakerCompany.text = speaker.anchorName
            // Being live takes precedence: the follow button stays hidden whatever the
            // subscription state.
            if (speaker.speakerLiving) {
                speakerStatus.visibility = View.GONE
                // The button's tag and listener are cleared so that a hidden, recycled button
                // holds no reference to a previous speaker.
                speakerStatus.tag = null
                speakerStatus.setOnClickListener(null)
                speakerLiveStatus.visibility = View.VISIBLE
            } else {
                speakerLiveStatus.visibility = View.GONE
                if (!speaker.isSubscribe) {
                    speakerStatus.visibility = View.VISIBLE
                    speakerStatus.setImageResource(R.drawable.lib_home_ic_follow_add)
                    speakerStatus.tag = speaker
                    speakerStatus.setOnClickListener { onSubscribeClick(it) }
                } else {
                    speakerStatus.visibility = View.GONE
                    speakerStatus.tag = null
                    speakerStatus.setOnClickListener(null)
                }
            }
        }

        private fun onItemClick(view: View) {
            val speaker = view.tag as? FollowedSpeaker ?: return
            // If the position tag is missing, position is null and the Sort value is sent as the
            // string "null".
            var position: Int? = view.getTag(R.id.view_tag_position) as? Int

            EventTracker.trackEvent(
                "922603190574",
                mutableMapOf(
                    "RecentType" to if (speaker.speakerLiving) "Live" else "Default",
                    "Sort" to position.toString(),
                    "speakerId" to speaker.speakerId.toString(),
                ),
            )

            EventTracker.trackEvent(
                "922603190587",
                mutableMapOf("speakerId" to speaker.speakerId.toString()),
            )
            // This sets a global page source before navigating, chosen by whether the speaker is a
            // hot analyst.
            EventTracker.pageSource = if (speaker.isHot) {
                // 热门分析师
                "3C-Home-Follow-HotExpert"
            } else {
                // 我的关注列表
                "3C-Home-Follow-MyFollow"
            }
            LiveRouter.getInstance().getNavigator().goAnalystDetail(view.context, speaker.speakerId)
        }

        private fun onSubscribeClick(view: View) {
            val speaker = view.tag as? FollowedSpeaker ?: return

            EventTracker.trackClick(
                "922603190430",
                mutableMapOf("page_source" to "3C-Home-Follow-HotExpert"),
            )
            // The context is passed as a LoadingView only when it is one, and null otherwise. This
            // handler does not hide the button; the row changes only through updateSubscribe or
            // setData.
            LoginActions.subscribeSpeaker(view.context as? LoadingView, speaker.speakerId, true, null)
        }
    }
}
