/*
 * Wraps another ScanCallback and passes each call straight through, except sendChangedResult,
 * which forwards a result only when its originalValue differs from the one last seen, so repeated
 * consecutive values are dropped.
 */
package scan

import com.selmetix.scan.entity.ScanResult
import scanner.ScanCallback

class ScanResultFilter(private val client: ScanCallback) : ScanCallback {
    private var lastValue: String? = null

    override fun updateWaitCount(waitTaskCount: Int) {
        client.updateWaitCount(waitTaskCount)
    }

    override fun submitValues(valueList: List<String>?, originByteList: List<ByteArray>?): Boolean {
        return client.submitValues(valueList, originByteList)
    }

    override fun checkPermission(onPermissionGranted: Runnable?): Boolean {
        return client.checkPermission(onPermissionGranted)
    }

    override fun sendResult(result: ScanResult?): Boolean {
        return client.sendResult(result)
    }

    override fun sendChangedResult(result: ScanResult): Boolean {
        // lastValue is updated before forwarding, so a value counts as seen even if the client
        // returns false; e.g. A, A, B forwards A, returns false, then forwards B.
        if (lastValue != result.originalValue) {
            lastValue = result.originalValue
            return client.sendChangedResult(result)
        } else {
            return false
        }
    }

    override fun isFinished(): Boolean {
        return client.isFinished()
    }

}
