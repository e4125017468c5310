package com.selmetix.peacall.live.alpt.recorder

/** Hears a recorder's course: started, paused, resumed, the time recorded so far and the sound's level, the file when done. */
interface RecordListener {
    fun onRecordStarted()

    fun onRecordPaused()

    fun onRecordResumed()

    /** duration: milliseconds recorded (pauses left out); amplitude: the loudest level since the last report (0-32767). */
    fun onRecordProgress(duration: Long, amplitude: Int)

    fun onRecordFinished(filePath: String)
}
