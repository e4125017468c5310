/*
 * Shows followed anchors in a list, each row with an avatar, a name and either a live indicator or
 * a follow button. setData replaces the whole list, and setSubscribed changes one anchor's
 * isSubscribe and redraws only that row. bind stores the anchor and its position as view tags. The
 * click handlers in the holder's companion read those tags, so the listeners set once per holder
 * act on whichever anchor was bound last. A row tap sends tracking events and opens the anchor
 * detail page, and the follow button passes the anchor id to LoginActions.followAnchor.
 */
package com.selmetix.peacall.home.main.modules.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.peacall.home.main.modules.follow.api.data.FollowedAnchor
import actions.LoginActions
import imageloader.ImageLoader
import resources.R
import router.LiveRouter
import tracking.EventTracker

/**
 * Describe : 关注主播列表适配器
 *
 * anchor_icon, anchor_name, anchor_live_status, anchor_status
 */
class FollowAnchorAdapter : RecyclerView.Adapter<FollowAnchorAdapter.AnchorViewHolder>() {

    /**
     * The adapter's own list; setData copies entries into it, and setSubscribed changes those
     * anchor objects in place.
     */
    private val anchors = ArrayList<FollowedAnchor>()

    override fun getItemCount(): Int {
        return anchors.size
    }

    override fun onBindViewHolder(holder: AnchorViewHolder, position: Int) {
        val anchor = anchors[position]
        holder.bind(anchor, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorViewHolder {
        return AnchorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_home_item_list_follow_anchor, parent, false)
        )
    }

    /**
     * A null list empties the adapter, and the whole list is redrawn because no per-item diff is
     * computed.
     */
    fun setData(d: List<FollowedAnchor>?) {
        anchors.clear()
        d?.let { anchors.addAll(d) }
        notifyDataSetChanged()
    }

    /**
     * 特定 anchorId 主播的订阅状态
     */
    fun setSubscribed(anchorId: Int, isSubscribe: Boolean) {
        val itemCount = itemCount
        if (itemCount <= 0) return
        // Stops at the first anchor with a matching id, so later duplicates are left alone. The
        // row is redrawn only when its state really changes, and an unknown id does nothing.
        anchors.forEachIndexed{ i, it ->
            if (it.anchorId == anchorId) {
                if (it.isSubscribe != isSubscribe) {
                    it.isSubscribe = isSubscribe
                    notifyItemChanged(i)
                }
                return
            }
        }
    }

    class AnchorViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val iconView: ImageView
        val nameView: TextView
        /** 关注按钮 */
        val statusIcon: ImageView
        /** 直播中状态图标 */
        val liveStatusView: View
        init {
            iconView = v.findViewById(R.id.anchor_icon)
            nameView = v.findViewById(R.id.anchor_name)
            statusIcon = v.findViewById(R.id.anchor_status)
            liveStatusView = v.findViewById(R.id.anchor_live_status)
            TextViewCompat.setLineHeight(nameView, SizeUtils.dp2px(20f))
            v.setOnClickListener { onItemClick(it) }
        }

        companion object {

            /**
             * Returns early when the row has no anchor tag. The event that carries the position is
             * sent only when a position tag exists; for example, a live anchor bound at position 3
             * reports RecentType Live and Sort 3. The entry source is set before navigation so
             * that it is in place when the detail page opens.
             */
            fun onItemClick(v: View) {
                val anchor = v.tag as? FollowedAnchor ?: return
                val position = v.getTag(R.id.view_tag_position) as? Int
                if (position != null) {
                    // 关注列表单个主播点击
                    EventTracker.track(
                        "922603190575", mutableMapOf<String, String>().apply {
                            put("RecentType", if (anchor.anchorLiving) "Live" else "Default")
                            put("Sort", position.toString())
                            put("speakerId", "${anchor.anchorId}")
                        }
                    )
                }
                // 点击关注列表
                EventTracker.track(
                    "922603190588", mutableMapOf<String, String>().apply {
                        put("anchorId", "${anchor.anchorId}")
                    }
                )

                EventTracker.entrySource = "3C-Home-Follow-MyFollow"
                LiveRouter.getInstance()
                    .getNavigator()
                    .goAnchorDetail(v.context, anchor.anchorId, false)
            }

            fun onFollowClick(v: View) {
                val anchor = v.tag as? FollowedAnchor ?: return
                // Passes the hosting context when it is a LoadingView, otherwise null.
                val l = v.context as? LoadingView
                LoginActions.followAnchor(l, anchor.anchorId, true, null)
            }
        }

        /**
         * Resets tags and listeners on every bind because holders are recycled. A live anchor
         * hides the follow button. Otherwise the button shows only while isSubscribe is false, and
         * its tag and listener are cleared whenever it is hidden.
         */
        fun bind(anchor: FollowedAnchor, position: Int) {
            itemView.tag = anchor
            itemView.setTag(R.id.view_tag_position, position)
            ImageLoader.loadRound(iconView, anchor.anchorIconId, 6f,
                R.drawable.default_member_b, R.drawable.default_member_b)
            nameView.text = anchor.anchorName
            if (anchor.anchorLiving) {
                statusIcon.visibility = View.GONE
                statusIcon.tag = null
                statusIcon.setOnClickListener(null)
                liveStatusView.visibility = View.VISIBLE
            } else {
                liveStatusView.visibility = View.GONE
                if (!anchor.isSubscribe) {
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.setImageResource(R.drawable.lib_home_ic_follow_add)
                    statusIcon.tag = anchor
                    statusIcon.setOnClickListener{ onFollowClick(it) }
                } else {
                    statusIcon.visibility = View.GONE
                    statusIcon.tag = null
                    statusIcon.setOnClickListener(null)
                }
            }
        }


    }
}
