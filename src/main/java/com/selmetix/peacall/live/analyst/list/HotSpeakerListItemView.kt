package com.selmetix.peacall.live.analyst.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.peacall.live.analyst.api.data.Speaker
import hotvalue.HotDegreeFormatter
import image.ImageLoader
import resources.DrawableRes2
import resources.IdRes2
import resources.LayoutRes2
import router.LiveRouter
import tracking.EventTracker
import tracking.PageSource

/**
 * One speaker of a list: picture, name, institution and heat; the mode "INCREMENT" shows the
 * heat's recent increase, any other the total. A tap opens the speaker's page.
 */
class HotSpeakerListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var mode: String? = null
    private var pageSource: PageSource? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(LayoutRes2.lib_live_view_hot_speaker_item, this, true)
    }

    fun setMode(mode: String) {
        this.mode = mode
    }

    fun setPageSource(pageSource: PageSource) {
        this.pageSource = pageSource
    }

    fun setData(speaker: Speaker) {
        ImageLoader.loadRoundImage(findViewById<ImageView>(IdRes2.speaker_icon), speaker.icon, 24f,
                DrawableRes2.default_member_b, DrawableRes2.default_member_b)
        findViewById<TextView>(IdRes2.speaker_name).text = speaker.name.orEmpty()
        findViewById<TextView>(IdRes2.speaker_inst).text = speaker.anchorDisplayName.orEmpty()
        val heat = if (mode == "INCREMENT") speaker.hotDegreeIncrement else speaker.hotDegree
        findViewById<TextView>(IdRes2.speaker_hot).text = HotDegreeFormatter.format(heat)
        setOnClickListener {
            pageSource?.let { EventTracker.lastPageSource = it.sourceName() }
            LiveRouter.getInstance().getNavigator().goAnalystDetail(context, speaker.speakerId)
        }
    }
}
