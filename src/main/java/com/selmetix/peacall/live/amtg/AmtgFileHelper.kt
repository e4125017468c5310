package com.selmetix.peacall.live.amtg

import callback.ResultCallback
import com.selmetix.peacall.live.amtg.api.data.AMTGDigestResult
import timeutil.TimeFormat
import java.io.File

/**
 * The AI meeting's files and digest: checks a media file kept on the device, and works out the
 * digest entries' times.
 */
object AmtgFileHelper {

    /** Hands callback the file's path when it is a file with content, else null. */
    @JvmStatic
    fun loadFile(path: String, callback: ResultCallback<String>) {
        val file = File(path)
        callback.call(if (file.isFile && file.length() > 0) file.absolutePath else null)
    }

    /**
     * Each entry starts at its "time" and ends where the next one starts; the last one ends at
     * playPosition (milliseconds) once one is known (not -1).
     */
    @JvmStatic
    fun adjustDigest(result: AMTGDigestResult, playPosition: Long): AMTGDigestResult {
        val items = result.digestItems ?: return result
        items.forEachIndexed { index, item ->
            item.timeStartSecond = TimeFormat.toSeconds(item.time)
            if (index > 0) {
                items[index - 1].timeEndSecond = item.timeStartSecond
                items[index - 1].timeEnd = item.time
            }
        }
        if (playPosition >= 0) {
            items.lastOrNull()?.apply {
                timeEndSecond = (playPosition / 1000).toInt()
                timeEnd = TimeFormat.formatDuration(playPosition, true)
            }
        }
        return result
    }
}
