/*
 * Passes a downloaded caption file, which may be null, and the recording info to a
 * SpeakerSubtitleLoadTask run through ThreadUtils, where parsing and speaker merging happen in
 * doInBackground.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import com.selmetix.peacall.live.room.api.data.RecordInfo
import callback.DataCallback
import java.io.File

class SpeakerCaptionFileCallback(private val dto: LiveCaptionDTO, private val info: RecordInfo,
                                 private val handle: CommonLiveHandle) : DataCallback<File> {

    override fun call(data: File?) {
        ThreadUtils.execute(SpeakerSubtitleLoadTask(dto, data, info, handle))
    }
}
