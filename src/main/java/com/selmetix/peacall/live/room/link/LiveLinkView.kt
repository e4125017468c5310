/*
 * Room link strip that shows either a blank area or a link area holding the AutoPlayLinkView; a
 * speaker can tap the blank area to open the add-link page. updateLinks feeds the list to the
 * player and switches between the two areas. It also switches between a more button, which opens
 * BottomLinkSheet, and a details button, which opens the link currently rotating. The button
 * choice reads the room info, so setLiveRoomInfo is expected before updateLinks.
 */
package com.selmetix.peacall.live.room.link

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import tracking.EventTracker

class LiveLinkView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Null until setLiveRoomInfo; a null value counts as not a speaker for the blank area but
     * shows the more button in updateLinks.
     */
    private var roomInfo: LiveRoomInfo? = null

    init {
        LayoutInflater.from(context).inflate(cp.R.layout.lib_live_view_live_link, this, true)
        findViewById<TextView>(cp.R.id.blank_area)?.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(cp.R.id.link_area)?.setVisibility(View.GONE)
        findViewById<ImageView>(cp.R.id.link_more)?.setOnClickListener { view ->
            onMoreClick(view)
        }
        findViewById<TextView>(cp.R.id.blank_area)?.setOnClickListener { view ->
            onBlankAreaClick(view)
        }
        findViewById<TextView>(cp.R.id.link_go_detail)?.setOnClickListener { view ->
            onGoDetailClick(view)
        }
    }

    /**
     * The click is tracked even when the context is not a FragmentActivity and no sheet can be
     * shown.
     */
    private fun onMoreClick(view: View) {
        EventTracker.reportFunction(
            "922603190531",
            mapOf("Page" to "路演直播详情")
        )
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        BottomLinkSheet().show(fragmentManager)
    }

    private fun onBlankAreaClick(view: View) {
        roomInfo?.takeIf { it.isSpeakerRole == true }?.let { debugInfo ->
            LinkRoomHelper.openAddLink(context, debugInfo.rtcRoomId)
        }
    }

    /**
     * Does nothing while the player shows a new link, since its current data is then null.
     */
    private fun onGoDetailClick(view: View) {
        val linkView = findViewById<AutoPlayLinkView>(cp.R.id.link_play_view)
        linkView?.let {
            val cur = it.getCurrentData()
            if (cur != null) {
                LinkData.jumpPage(context, cur)
            }
        }
    }

    fun updateLinks(links: List<LinkData>?, new: LinkData?) {
        if (!links.isNullOrEmpty()) {
            val view = findViewById<AutoPlayLinkView>(cp.R.id.link_play_view)
            view?.setLinks(links, new)
            findViewById<TextView>(cp.R.id.blank_area)?.setVisibility(View.GONE)
            findViewById<LinearLayout>(cp.R.id.link_area)?.setVisibility(View.VISIBLE)
            // The details button appears only when the role is explicitly false and there is
            // exactly one link. A listener with one link gets details and one with two gets more;
            // a speaker or an unknown role always gets more.
            if (roomInfo?.isSpeakerRole != false || links.size != 1) {
                // 显示更多按钮
                findViewById<ImageView>(cp.R.id.link_more)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(cp.R.id.link_go_detail)?.setVisibility(View.GONE)
            } else {
                // 显示到详情按钮
                findViewById<ImageView>(cp.R.id.link_more)?.setVisibility(View.GONE)
                findViewById<TextView>(cp.R.id.link_go_detail)?.setVisibility(View.VISIBLE)
            }
        } else {
            // A null or empty list shows the blank area, and the player is not updated in this
            // case.
            findViewById<TextView>(cp.R.id.blank_area)?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(cp.R.id.link_area)?.setVisibility(View.GONE)
        }
    }

    fun setLiveRoomInfo(roomInfo: LiveRoomInfo?) {
        this.roomInfo = roomInfo
    }

}
