package yx

import com.selmetix.explorer.FileUriHelper
import download.singletask.SingleTaskResult
import downloader.DownloadCallback
import java.io.File

/**
 * Downloads a document through the app's file download (downloader.AxisTextLabels) into the file
 * that FileUriHelper.getSaveFilePath names for its address and title, so a later opening finds it.
 */
object AxisTextLabels {
    @JvmStatic
    fun download(url: String, title: String?, callback: ChatSendSource) {
        val name = File(FileUriHelper.getSaveFilePath(url, title)).name
        downloader.AxisTextLabels.downloadFile(url, name, object : DownloadCallback {
            override fun onSuccess(result: SingleTaskResult) = callback.onSuccess(result)

            override fun onError(result: SingleTaskResult, throwable: Throwable?) = callback.onFailure(result, throwable)
        })
    }
}
