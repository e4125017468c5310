package scancallback

import com.selmetix.scan.entity.ScanResult

/** Hears which of the codes shown on the result overlay the user picks. */
interface ScanResultCallback {
    fun onResultSelected(result: ScanResult)
}
