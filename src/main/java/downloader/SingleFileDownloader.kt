package downloader

import app.http2.HttpCallbacks
import app.http2.HttpClient
import download.singletask.SingleTaskResult
import okhttp3.Call
import windinfo.android.bussiness.netdisk.service.DownLoadManager
import java.io.File

/** Downloads one file by its address into the cloud disk's download folder, under the name given. */
object SingleFileDownloader {
    @JvmStatic
    fun download(url: String, fileName: String, callback: DownloadTaskCallback) {
        val dir = DownLoadManager.getInstance().getDownloadDir().path
        HttpClient.download(url, object : HttpCallbacks.FileCallback(dir, fileName) {
            override fun onResponse(response: File) {
                callback.onFileDownloaded(SingleTaskResult(url, response.path))
            }

            override fun onFailure(call: Call?, e: Exception?) {
                callback.onDownloadError(SingleTaskResult(url, null), e)
            }
        })
    }
}
