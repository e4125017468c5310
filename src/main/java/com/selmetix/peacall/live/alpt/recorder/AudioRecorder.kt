package com.selmetix.peacall.live.alpt.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bm.Logger2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the microphone into an AAC file (.m4a) in the app's cache folder "alpt", with pause and
 * resume. While recording it tells its listener every 100 ms the time recorded and the sound's
 * level. States: -1 nothing recorded, 1 recording, 2 paused, 3 finished.
 */
class AudioRecorder(private val context: Context) {

    companion object {
        private const val TAG = "ALPTAudioRecorder"
        const val STATE_IDLE = -1
        const val STATE_RECORDING = 1
        const val STATE_PAUSED = 2
        const val STATE_FINISHED = 3
        private const val TICK_MS = 100L
    }

    private var listener: RecordListener? = null
    private var mediaRecorder: MediaRecorder? = null
    private var file: File? = null
    private var state = STATE_IDLE

    /** Time recorded before the current stretch, and when that stretch began (elapsed real time). */
    private var recordedMs = 0L
    private var stretchStart = 0L

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            if (state == STATE_RECORDING) {
                listener?.onRecordProgress(duration(), amplitude())
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    fun setRecordListener(listener: RecordListener) {
        this.listener = listener
    }

    fun getState(): Int = state

    fun isRecording(): Boolean = state == STATE_RECORDING

    /** Makes the folder that the recordings go to. */
    fun prepare() {
        folder().mkdirs()
    }

    /** Starts a new recording, or resumes a paused one. */
    fun startPlay() {
        when (state) {
            STATE_PAUSED -> {
                mediaRecorder?.resume()
                stretchStart = SystemClock.elapsedRealtime()
                state = STATE_RECORDING
                listener?.onRecordResumed()
                handler.postDelayed(tick, TICK_MS)
            }

            STATE_IDLE, STATE_FINISHED -> begin()
        }
    }

    fun pause() {
        if (state != STATE_RECORDING) {
            return
        }
        mediaRecorder?.pause()
        recordedMs = duration()
        state = STATE_PAUSED
        handler.removeCallbacks(tick)
        listener?.onRecordPaused()
    }

    /** Drops what was recorded and starts again. */
    fun restart() {
        discard()
        begin()
    }

    /** Ends the recording and hands its file to the listener. */
    fun finishRecord() {
        if (state != STATE_RECORDING && state != STATE_PAUSED) {
            return
        }
        recordedMs = duration()
        stop()
        state = STATE_FINISHED
        file?.let { listener?.onRecordFinished(it.absolutePath) }
    }

    /** Ends the recording and deletes its file. */
    fun cancel() {
        discard()
    }

    fun release() {
        stop()
    }

    /** The longest recording is reached: it stops growing until the user keeps or drops it. */
    fun onMaxDurationReached() {
        pause()
    }

    fun onMaxDurationConfirm() {
        finishRecord()
    }

    fun onMaxDurationCancel() {
        cancel()
    }

    @Suppress("DEPRECATION")
    private fun begin() {
        val target = File(folder(), "ALPT_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".m4a")
        val recorder = MediaRecorder()
        try {
            folder().mkdirs()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioSamplingRate(44100)
            recorder.setAudioEncodingBitRate(96000)
            recorder.setOutputFile(target.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            Logger2.error(TAG, "start record fail: ${e.message}")
            recorder.release()
            return
        }
        mediaRecorder = recorder
        file = target
        recordedMs = 0L
        stretchStart = SystemClock.elapsedRealtime()
        state = STATE_RECORDING
        listener?.onRecordStarted()
        handler.postDelayed(tick, TICK_MS)
    }

    private fun stop() {
        handler.removeCallbacks(tick)
        mediaRecorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // Stopped before any sound was taken: the file holds nothing playable.
                Logger2.error(TAG, "stop record fail: ${e.message}")
            }
            it.release()
        }
        mediaRecorder = null
    }

    private fun discard() {
        stop()
        file?.delete()
        file = null
        recordedMs = 0L
        state = STATE_IDLE
    }

    private fun duration(): Long =
        if (state == STATE_RECORDING) recordedMs + SystemClock.elapsedRealtime() - stretchStart else recordedMs

    private fun amplitude(): Int = try {
        mediaRecorder?.maxAmplitude ?: 0
    } catch (e: IllegalStateException) {
        0
    }

    private fun folder(): File = File(context.cacheDir, "alpt")
}
