package app.locator

import android.location.Location

/**
 * The outcome of one location request: a fix, or a failure code with its reason.
 */
interface LocationResultListener {
    fun onLocationReturned(location: Location)

    fun onLocationFailed(code: Int, message: String)
}
