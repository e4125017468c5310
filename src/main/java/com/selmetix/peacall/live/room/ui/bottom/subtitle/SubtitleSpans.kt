package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.selmetix.peacall.live.subtitle.api.data.SubtitleWdEntity

/** A subtitle line with the entities recognised in it set in bold, each place it occurs. */
object SubtitleSpans {

    @JvmStatic
    fun build(context: Context, label: String, entities: List<SubtitleWdEntity.EntityInfo>?): SpannableString {
        val text = SpannableString(label)
        for (entity in entities.orEmpty()) {
            val word = entity.name
            if (word.isNullOrEmpty()) continue
            var from = label.indexOf(word)
            while (from >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), from, from + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = label.indexOf(word, from + word.length)
            }
        }
        return text
    }
}
