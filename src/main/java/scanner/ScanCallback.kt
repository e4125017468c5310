package scanner

import com.selmetix.scan.entity.ScanResult

/**
 * Hears a scan session: how many decode tasks still wait, the decoded values (with their raw
 * bytes), each result and each result that differs from the one before, and whether the session
 * is over. checkPermission asks for the camera permission, running onPermissionGranted once it is
 * given; it and the senders return whether they handled the call.
 */
interface ScanCallback {
    fun updateWaitCount(waitTaskCount: Int)

    fun submitValues(valueList: List<String>?, originByteList: List<ByteArray>?): Boolean

    fun checkPermission(onPermissionGranted: Runnable?): Boolean

    fun sendResult(result: ScanResult?): Boolean

    fun sendChangedResult(result: ScanResult): Boolean

    fun isFinished(): Boolean
}
