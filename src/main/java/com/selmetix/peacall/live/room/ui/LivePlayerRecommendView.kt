package com.selmetix.peacall.live.room.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.peacall.live.R
import imageloader.ImageLoader

/**
 * Shown over the player when the live or replay ended: the next recommended live (poster and
 * title) to play, a share button when the room may be shared, and a back button.
 */
class LivePlayerRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What the buttons ask of the page that shows the view; the ended room is let go before the next opens. */
    interface LivePlayerRecommendHandle {
        fun releaseRoom()
        fun onRecommendLiveSelected(liveId: Int)
        fun onShareClick()
        fun back()
    }

    private var handle: LivePlayerRecommendHandle? = null
    private var live: LiveDataBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_player_recommend, this, true)
        findViewById<TextView>(R.id.recommend_play).setOnClickListener {
            live?.let {
                handle?.releaseRoom()
                handle?.onRecommendLiveSelected(it.liveId)
            }
        }
        findViewById<TextView>(R.id.recommend_share).setOnClickListener { handle?.onShareClick() }
        findViewById<ImageView>(R.id.recommend_back).setOnClickListener { handle?.back() }
    }

    fun setLivePlayerRecommendHandle(handle: LivePlayerRecommendHandle?) {
        this.handle = handle
    }

    /** Shows the live; isVod: the ended one was a replay (the text says "replay ended"). */
    fun bind(live: LiveDataBean, isVod: Boolean, canShare: Boolean) {
        this.live = live
        findViewById<TextView>(R.id.recommend_end_tip).setText(
            if (isVod) R.string.lib_live_recommend_replay_ended else R.string.lib_live_recommend_live_ended
        )
        findViewById<TextView>(R.id.recommend_title).text = live.title.orEmpty()
        ImageLoader.load(findViewById(R.id.recommend_poster), live.iconId.orEmpty(),
            R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
        findViewById<TextView>(R.id.recommend_share).isVisible = canShare
    }
}
