package com.selmetix.speech

import com.blankj.utilcode.util.Utils
import com.selmetix.log.log1.Logger
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale

/**
 * The files of a recording in the app's cache folder "speech_record": its WAV file (named by the
 * recording's session id) and its subtitle file (WebVTT, one cue for each recognised piece).
 */
object AudioFileTools {

    private fun recordDir(): File {
        val dir = File(Utils.getApp().cacheDir, "speech_record")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** A new, empty WAV file for the session; null when it could not be made. */
    fun createWavFile(sessionId: String): File? {
        return try {
            val file = File(recordDir(), "$sessionId.wav")
            if (file.exists()) {
                file.delete()
            }
            if (file.createNewFile()) file else null
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
            null
        }
    }

    /** Writes the sizes and the format into the 44-byte header of a WAV file of PCM samples. */
    fun updateWavHeader(file: File, sampleRate: Int, channels: Int, bitsPerSample: Int) {
        try {
            RandomAccessFile(file, "rw").use { raf ->
                val dataSize = (raf.length() - 44).coerceAtLeast(0)
                val blockAlign = channels * bitsPerSample / 8
                raf.seek(4)
                raf.write(intLE((36 + dataSize).toInt()))
                raf.seek(22)
                raf.write(shortLE(channels))
                raf.write(intLE(sampleRate))
                raf.write(intLE(sampleRate * blockAlign))
                raf.write(shortLE(blockAlign))
                raf.write(shortLE(bitsPerSample))
                raf.seek(40)
                raf.write(intLE(dataSize.toInt()))
            }
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
        }
    }

    /** The recording's subtitles as a WebVTT file called name; null when it could not be written. */
    fun createVttFile(name: String, results: List<RecognitionResult>): File? {
        return try {
            val text = StringBuilder("WEBVTT\n")
            results.forEachIndexed { index, result ->
                text.append('\n').append(index + 1).append('\n')
                    .append(vttTime(result.startTimeMs)).append(" --> ").append(vttTime(result.endTimeMs)).append('\n')
                    .append(result.text).append('\n')
            }
            val file = File(recordDir(), name)
            file.writeText(text.toString())
            file
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
            null
        }
    }

    private fun vttTime(ms: Int): String = String.format(Locale.US, "%02d:%02d:%02d.%03d",
        ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)

    private fun intLE(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    private fun shortLE(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
}
