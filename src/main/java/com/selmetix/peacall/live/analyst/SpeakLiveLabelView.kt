package com.selmetix.peacall.live.analyst

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.util.SizeUtils
import com.selmetix.peacall.live.analyst.api.data.SpeakerLiveLabel
import res.R

/** The head of a group of a speaker's live list: "On air (2)", "Coming (1)", "Replays (5)". */
class SpeakLiveLabelView(context: Context) : AppCompatTextView(context) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(0xFF222222.toInt())
        val padding = SizeUtils.dp2px(16f)
        setPadding(padding, padding, padding, SizeUtils.dp2px(8f))
    }

    fun setData(label: SpeakerLiveLabel) {
        val title = when (label.state) {
            2 -> R.string.lib_live_speaker_group_on_air
            1 -> R.string.lib_live_speaker_group_coming
            else -> R.string.lib_live_speaker_group_replay
        }
        text = context.getString(title, label.count)
    }
}
