/*
 * Parses a caption file in the background. When the recording has a speaker timeline, it attaches
 * speaker names before publishing the result as the current subtitle and chapter. Afterwards,
 * onSuccess requests caption subtitles if the channel has live captions enabled.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import com.selmetix.peacall.live.room.api.data.RecordInfo
import channel.ChannelInfo
import subtitle.SubtitleParser
import ui.highlight.TagGroup
import java.io.File

class SpeakerSubtitleLoadTask(val dto: LiveCaptionDTO, val file: File?,
                              val info: RecordInfo, val handle: CommonLiveHandle)
    : ThreadUtils.Task<TagGroup>() {

    override fun onSuccess(result: TagGroup) {
        if (ChannelInfo.isLiveCaptionEnabled()) {
            handle.requestCaptionSubtitles(dto)
        }
    }

    override fun doInBackground(): TagGroup {
        val tagGroup: TagGroup = SubtitleParser.parseSubtitleFile(dto.captionType, dto.id, file)
        var result: TagGroup = tagGroup
        // Without a timeline, the unmodified parse result is published.
        info.getLiveSpeakerTimelineDTO()?.let {
            result = handle.attachSpeakerNames(tagGroup, it)
        }
        handle.getSubtitleViewModel().setCurrentSubtitle(result)
        handle.getSubtitleViewModel().putChapter(result)
        return result
    }
}
