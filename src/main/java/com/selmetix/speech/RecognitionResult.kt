package com.selmetix.speech

/**
 * One recognised piece of speech: its text and where it lies in the recording (milliseconds
 * from the start); a subtitle cue of the recording's subtitle file.
 */
data class RecognitionResult(val text: String, val startTimeMs: Int, val endTimeMs: Int)
