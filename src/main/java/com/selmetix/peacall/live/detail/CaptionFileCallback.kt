/*
 * Hands a downloaded caption file, which may be null, to a SubtitleLoadTask run through
 * ThreadUtils, where the parse happens in doInBackground.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import callback.DataCallback
import java.io.File

class CaptionFileCallback(private val dto: LiveCaptionDTO,
                          private val handle: CommonLiveHandle) : DataCallback<File> {

    override fun call(data: File?) {
        ThreadUtils.execute(SubtitleLoadTask(dto, data, handle))
    }
}
