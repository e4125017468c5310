package com.selmetix.speech

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.selmetix.log.log1.Logger
import java.util.concurrent.atomic.AtomicLong

/**
 * The microphone's audio for a speech engine: 16 kHz, mono, 16-bit PCM, read on its own thread
 * and handed to the listener frame by frame. With voice activity detection on, the silence before
 * the first spoken frame of a recording is not handed on (it is still counted in the recorded
 * time).
 */
class AudioStreamHelper {

    /** Hears the frames of a recording and a failure of the microphone. */
    interface AudioDataListener {
        fun onAudioData(data: ByteArray, size: Int)
        fun onError(error: String)
    }

    private var listener: AudioDataListener? = null
    private var vadEnabled = true
    private var bufferSize = 0
    @Volatile private var record: AudioRecord? = null
    @Volatile private var readThread: Thread? = null
    private val recordedBytes = AtomicLong()

    /** Works out the read buffer's size; the microphone is opened only when a recording starts. */
    fun prepare() {
        val min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // 100 ms of audio at least
        bufferSize = maxOf(min, SAMPLE_RATE * 2 / 10)
    }

    fun setDataListener(listener: AudioDataListener?) {
        this.listener = listener
    }

    fun setVadEnabled(enabled: Boolean) {
        vadEnabled = enabled
    }

    /** Opens the microphone and starts reading; false when the microphone could not be opened. */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun startRecording(): Boolean {
        if (record != null) {
            return true
        }
        if (bufferSize <= 0) {
            prepare()
        }
        recordedBytes.set(0)
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
            return false
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return false
        }
        try {
            audioRecord.startRecording()
        } catch (e: IllegalStateException) {
            audioRecord.release()
            return false
        }
        record = audioRecord
        val thread = Thread({ readLoop(audioRecord) }, "AudioStreamHelper")
        readThread = thread
        thread.start()
        return true
    }

    private fun readLoop(audioRecord: AudioRecord) {
        val buffer = ByteArray(bufferSize)
        var voiced = !vadEnabled
        while (record === audioRecord) {
            val read = audioRecord.read(buffer, 0, buffer.size)
            if (read < 0) {
                listener?.onError("录音读取失败: $read")
                break
            }
            if (read == 0) {
                Thread.sleep(10)
                continue
            }
            recordedBytes.addAndGet(read.toLong())
            if (!voiced) {
                voiced = isVoiced(buffer, read)
            }
            if (voiced) {
                listener?.onAudioData(buffer.copyOf(read), read)
            }
        }
    }

    /** Stops reading and frees the microphone; the recorded time stays until the next start. */
    @Synchronized
    fun stopRecording() {
        val audioRecord = record ?: return
        record = null
        val thread = readThread
        readThread = null
        if (thread != null && thread !== Thread.currentThread()) {
            try {
                thread.join(500)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
        try {
            audioRecord.stop()
        } catch (e: IllegalStateException) {
            Logger.getInstance().saveThrowableLog(e)
        }
        audioRecord.release()
    }

    /** How long the current (or last) recording has run, from the audio read. */
    fun getTotalRecordedMillis(): Long = recordedBytes.get() * 1000L / BYTES_PER_SECOND

    fun release() {
        stopRecording()
        listener = null
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val BYTES_PER_SECOND = SAMPLE_RATE * 2L
        /** Peak amplitude (16-bit) above which a frame counts as speech. */
        private const val VOICE_LEVEL = 500

        private fun isVoiced(buffer: ByteArray, size: Int): Boolean {
            var i = 0
            while (i + 1 < size) {
                val sample = (buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)
                if (Math.abs(sample.toShort().toInt()) > VOICE_LEVEL) {
                    return true
                }
                i += 2
            }
            return false
        }
    }
}
