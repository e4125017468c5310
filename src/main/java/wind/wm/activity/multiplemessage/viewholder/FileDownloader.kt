/*
 * Declares the download hook the message item asks its adapter's click listener to run for a
 * message's file, with an optional callback receiving the downloaded path.
 */
package wind.wm.activity.multiplemessage.viewholder

import wind.net.model.response.BaseInfo
import wind.wm.clouddisk.DownloadType

interface FileDownloader {

    fun download(
        model: BaseInfo,
        fileTag: String,
        conversationId: Int,
        sendId: Int,
        saveFileName: String,
        type: DownloadType,
        callback: ((downloadedPath: String) -> Unit?)? = null
    )

}
