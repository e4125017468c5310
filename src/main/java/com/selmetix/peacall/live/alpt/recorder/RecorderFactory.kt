package com.selmetix.peacall.live.alpt.recorder

import android.content.Context

/** Makes the recorder of the meeting recording screen. */
object RecorderFactory {

    @JvmStatic
    fun createRecorder(context: Context): AudioRecorder = AudioRecorder(context)
}
