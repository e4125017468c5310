package com.selmetix.peacall.live.room.ui.bottom.ai

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import windinfo.android.brimelin.R

/**
 * The replay's subtitle languages (its record's captions); the one shown now is marked, and a tap
 * shows that language's subtitles (the room's selectCaption).
 */
class AiSubtitleLanguageSelectSheet : ActionSheet() {

    private val roomViewModel by activityViewModels<LiveRoomViewModel>()
    private val subtitleViewModel by activityViewModels<SubtitleSearchViewModel>()

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val context = inflater.context
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val pad = SizeUtils.dp2px(16f)
        list.addView(TextView(context).apply {
            setText(R.string.lib_live_subtitle_language_title)
            setTextColor(Color.parseColor("#FF999999"))
            setPadding(pad, pad, pad, pad)
        })
        val record = roomViewModel.recordInfo.value
        val current = subtitleViewModel.getSttSubtitle().value?.title
        for (caption in record?.liveCaptionDTOS.orEmpty()) {
            list.addView(TextView(context).apply {
                text = caption.captionName ?: caption.captionType
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                setTextColor(if (caption.captionType == current) Color.parseColor("#FF1F6FE5") else Color.parseColor("#FF333333"))
                setOnClickListener {
                    (activity as? SessionProvider)?.getSession()?.selectCaption(caption, record)
                    dismiss()
                }
            })
        }
        return list
    }
}
