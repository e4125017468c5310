package scanutil

import android.util.Log

/** The scanner's debug log. */
object ScanLogger {
    private const val TAG = "Scan"

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
