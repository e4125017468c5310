/*
 * Records 16 kHz, mono, 16-bit PCM into a WAV file. open() creates or truncates the file, writes a
 * fixed 44-byte header and wraps the stream in a buffer; write() appends raw samples and close()
 * flushes and closes it. The size fields stay at 36 and 0 as written. Errors are logged rather
 * than thrown, and writes made before open or after close do nothing because the stream is null.
 */
package com.selmetix.speech.wind

import com.selmetix.log.log1.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class WavFileWriter(val file: File) {
    private var output: BufferedOutputStream? = null
    fun close() {
        try {
            // The field is cleared first, so a second close finds null and does nothing.
            val out = output
            output = null
            out?.use { it.flush() }
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
        }
    }

    fun buildWavHeader(): ByteArray {
        // RIFF fields are little-endian; the byte rate is 16000 samples × 1 channel × 2 bytes =
        // 32000, and the block alignment is 2.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray());
        header.putInt(36);
        header.put("WAVE".toByteArray());
        header.put("fmt ".toByteArray())
        header.putInt(16);// Subchunk1Size  ('pcm'表示16)
        header.putShort(1);// AudioFormat (PCM = 1)
        header.putShort(1); // channels (单声道是1)
        header.putInt(16000);
        header.putInt(32000); // byteRate
        header.putShort(2); // blockAlignment
        header.putShort(16); //采样比特
        header.put("data".toByteArray())
        header.putInt(0); //所有声音数据的长度
        return header.array()
    }

    fun open() {
        try {
            val fos = FileOutputStream(file)
            // The header goes straight to the file stream, so the buffer only ever holds sample
            // data.
            fos.write(buildWavHeader())
            output = BufferedOutputStream(fos)
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
        }
    }

    fun write(data: ByteArray, len: Int) {
        try {
            output?.write(data, 0, len)
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
        }
    }
}
