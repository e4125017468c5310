package amtg.meeting

import com.selmetix.peacall.live.amtg.download.DownloadCallback

/**
 * Takes the listeners that hear about the meeting media downloads.
 */
interface MediaPresenter {
    fun addDownloadListener(listener: DownloadCallback)

    fun removeDownloadListener(listener: DownloadCallback)

    /** Fetches the meeting's media file to the device, telling listener how it goes. */
    fun downloadMedia(listener: DownloadCallback)
}
