package amtg.meeting

import com.selmetix.peacall.live.amtg.download.DownloadCallback

/**
 * Takes the listeners that hear about the meeting media downloads.
 */
interface MediaPresenter {
    fun addDownloadListener(listener: DownloadCallback)

    fun removeDownloadListener(listener: DownloadCallback)
}
