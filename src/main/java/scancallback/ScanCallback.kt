package scancallback

import com.selmetix.scan.entity.ScanResult

/**
 * Hears the scan container (CameraXScanFragment) for the page that shows it. onDynamicCode is asked
 * first for an accepted code: true when the page takes it (scanning then pauses until the scanner is
 * reset), else the code goes to onSingleCode. onPermissionDenied and onRequestPermission return true
 * when the page shows its own prompt instead of the default one (onRequestPermission gets the request
 * to run later).
 */
interface ScanCallback {
    fun onWaitTaskCount(waitTaskCount: Int)

    fun onScanResults(results: List<ScanResult>, imageSize: Int)

    fun onDynamicCode(result: ScanResult): Boolean

    fun onSingleCode(result: ScanResult)

    fun onPermissionDenied(): Boolean

    fun onRequestPermission(requestAction: Runnable): Boolean
}
