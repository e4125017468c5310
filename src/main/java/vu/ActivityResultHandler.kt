package vu

import android.content.Intent

/**
 * Receives the result of a screen started through ActivityLauncher.startForResult.
 */
interface ActivityResultHandler {
    fun handleResult(resultCode: Int, data: Intent)
}
