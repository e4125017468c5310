package windinfo.android.bussiness.netdisk.service

import com.selmetix.util.WindFileUtil
import windinfo.android.bussiness.netdisk.data.DocumentNode
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads cloud disk files (DocumentNode) into the disk's download folder and tells the listener
 * added for the file's node. Stand-in for the transfer, as DiskRequest and UploadService: the cloud
 * disk server is outside this build, so a download ends with onDownloadError.
 */
class DownLoadManager private constructor() {
    interface DownloadListener {
        fun onDownloadSuccess(node: DocumentNode, file: File)

        fun onDownloadError(node: DocumentNode, error: String)
    }

    private val listeners = ConcurrentHashMap<String, DownloadListener>()

    /** Where downloaded disk files are kept (and found again by name). */
    fun getDownloadDir(): File = File(WindFileUtil.getDirPath("netdisk"))

    fun addListener(nodeId: String?, listener: DownloadListener) {
        if (nodeId != null) {
            listeners[nodeId] = listener
        }
    }

    /** Removes the listener from every node it was added for. */
    fun removeListener(listener: DownloadListener) {
        listeners.values.removeAll { it === listener }
    }

    /** Downloads node into target. */
    fun download(node: DocumentNode, target: File) {
        node.nodeId?.let { listeners[it] }?.onDownloadError(node, NO_SERVER)
    }

    companion object {
        const val NO_SERVER = "cloud disk server unavailable"
        private val INSTANCE = DownLoadManager()

        @JvmStatic
        fun getInstance(): DownLoadManager = INSTANCE
    }
}
