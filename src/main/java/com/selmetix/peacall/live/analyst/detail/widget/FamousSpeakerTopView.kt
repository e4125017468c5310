package com.selmetix.peacall.live.analyst.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callback.FamousSpeakerTopViewEventCallback
import com.selmetix.peacall.live.analyst.api.data.AnalystBean
import imageload.loadAsCircle
import res.R

/**
 * The head of a speaker's page: picture, name, the anchor they present for, introduction, an
 * "on air" mark while one of their shows is live, and the follow button, whose taps go to the
 * callback.
 */
class FamousSpeakerTopView(context: Context) : LinearLayout(context) {

    private var callback: FamousSpeakerTopViewEventCallback? = null
    private val follow: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_famous_speaker_top, this, true)
        follow = findViewById(R.id.speaker_follow)
        follow.setOnClickListener { callback?.onFollowClick() }
    }

    fun setFamousSpeakerTopViewEventCallback(callback: FamousSpeakerTopViewEventCallback?) {
        this.callback = callback
    }

    fun setAnalystData(data: AnalystBean) {
        findViewById<ImageView>(R.id.speaker_icon)
            .loadAsCircle(data.icon, R.drawable.default_member_circle, R.drawable.default_member_circle)
        findViewById<TextView>(R.id.speaker_name).text = data.name
        findViewById<TextView>(R.id.speaker_anchor).text = data.anchorDisplayName
        findViewById<TextView>(R.id.speaker_introduction).text = data.introduction
    }

    fun setFollowStatus(followed: Boolean) {
        follow.setText(if (followed) R.string.lib_live_anchor_followed else R.string.lib_live_anchor_follow)
        follow.isSelected = followed
    }

    fun setLiveState(onAir: Boolean) {
        findViewById<View>(R.id.speaker_on_air).visibility = if (onAir) View.VISIBLE else View.GONE
    }
}
