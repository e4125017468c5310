package amtg.meeting

import android.content.Context
import callback.ResultCallback
import com.selmetix.peacall.live.amtg.download.DownloadCallback

/**
 * A loaded meeting's recording on the box media page: loads its info and AI contents into the
 * page's view model, gives its caption and digest download addresses, keeps its media file on the
 * device and tells the listeners that hear about that download.
 */
interface MediaPresenter {
    fun addDownloadListener(listener: DownloadCallback)

    fun removeDownloadListener(listener: DownloadCallback)

    fun loadMediaInfo()

    fun loadDigest()

    fun loadKeywords()

    fun loadDigestResult()

    /** The player's position (milliseconds), where the digest's last entry ends. */
    fun updateDigestEndTime(position: Long)

    fun getCaptionDownloadUrl(): String

    fun getDigestDownloadUrl(): String

    /** Fetches the media file to the device unless it is on its way; callback gets its path. */
    fun ensureLocalFile(context: Context, callback: ResultCallback<String>?)

    /** Stops what is still on its way. */
    fun release(context: Context)
}
