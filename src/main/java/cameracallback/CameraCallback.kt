package cameracallback

import com.selmetix.scan.entity.ScanResult

/**
 * Hears the camera scanner (CameraXManager): how many decode tasks wait, the codes decoded from a
 * preview frame with the frame's size (its longer side, in pixels), and the codes to show or act
 * on (null: nothing to show, the overlay is cleared).
 */
interface CameraCallback {
    fun onWaitTaskCountChanged(waitTaskCount: Int)

    fun onPreviewScanResult(scanResult: Array<out ScanResult>, imageSize: Int)

    fun onDisplayResult(scanResult: Array<out ScanResult>?)
}
