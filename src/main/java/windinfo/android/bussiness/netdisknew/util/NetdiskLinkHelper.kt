package windinfo.android.bussiness.netdisknew.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.selmetix.messagechannel.processor.MessageChannel
import wind.net.model.response.UrlInfo
import windinfo.android.bussiness.netdisk.api.UploadResult
import windinfo.android.bussiness.netdisk.httpserver.ResponseData
import windinfo.android.bussiness.netdisknew.bean.AliceLinkData

/**
 * Collecting a web link into the user's cloud disk: the disk server names the folder, the page is
 * saved as a file and uploaded there, and the link's data is then stored with the uploaded file.
 * Stand-in: the cloud disk server is outside this build, so a collect ends as a failed upload
 * (an UploadResult on the MessageChannel) and storing link data fails.
 */
object NetdiskLinkHelper {
    const val NO_SERVER = "cloud disk server unavailable"

    /**
     * Starts collecting urlInfo. onSaved gets the saved file's path and the target folder once
     * they are known; onDenied is told when the storage permission is refused.
     */
    fun collectLink(
        lifecycle: Lifecycle,
        activity: Activity?,
        urlInfo: UrlInfo,
        onSaved: (String, AliceLinkData?, UrlInfo) -> Unit,
        onDenied: () -> Unit
    ) {
        MessageChannel.getDefault().post(UploadResult(UploadResult.FAILURE, UploadResult.Node()))
    }

    /** Stores the link's data with the uploaded file fileId. */
    fun uploadLinkData(
        lifecycle: Lifecycle,
        urlInfo: UrlInfo,
        fileId: String,
        onSuccess: (ResponseData) -> Unit,
        onFailure: (String) -> Unit
    ) {
        onFailure(NO_SERVER)
    }
}
