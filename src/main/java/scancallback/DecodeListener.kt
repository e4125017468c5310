package scancallback

import com.selmetix.scan.entity.ScanResult

/** Hears the decoding of one picture: the codes found in it, or none. */
interface DecodeListener {
    fun onDecodeSuccess(results: Array<out ScanResult>)

    fun onDecodeFailed()
}
