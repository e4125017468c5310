/*
 * Parses a caption file in the background and stores the result as the STT subtitle and in the
 * subtitle store of the view model. onSuccess does nothing.
 */
package com.selmetix.peacall.live.detail

import android.text.TextUtils
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import subtitle.SubtitleParser
import ui.highlight.TagGroup
import java.io.File

class SubtitleLoadTask(val dto: LiveCaptionDTO, val file: File?,
                       private val handle: CommonLiveHandle)
    : ThreadUtils.Task<TagGroup>() {

    override fun onSuccess(result: TagGroup?) {
    }

    override fun doInBackground(): TagGroup {
        val tagGroup: TagGroup = SubtitleParser.parseSubtitleFile(dto.captionType, dto.id, file)
        handle.getSubtitleViewModel().setSttSubtitle(tagGroup)
        handle.getSubtitleViewModel().putSubtitle(tagGroup)
        // Only when the DTO has no wdUrl does this parse also become the current subtitle and
        // chapter. Otherwise this task leaves both unchanged.
        if (TextUtils.isEmpty(dto.wdUrl)) {
            handle.getSubtitleViewModel().setCurrentSubtitle(tagGroup)
            handle.getSubtitleViewModel().putChapter(tagGroup)
        }
        return tagGroup
    }
}
