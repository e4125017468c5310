package app.locator

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils

/**
 * Asks the platform for one fresh location fix and hands it to the listener, or reports a failure
 * when none comes within the time allowed.
 */
object LocationRequester {
    /** No location service or no enabled provider. */
    const val ERROR_NO_PROVIDER = 1

    /** The app may not read the location. */
    const val ERROR_NO_PERMISSION = 2

    /** No fix arrived in time. */
    const val ERROR_TIMEOUT = 3

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Asks the network provider if it is enabled, else GPS. tips is the reason the app reads the
     * location, which the failure reports when the app may not read it (empty: the platform's
     * message). The listener is called once, on the main thread.
     */
    fun requestLocation(tips: String, timeoutMillis: Long, listener: LocationResultListener) {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null) {
            listener.onLocationFailed(ERROR_NO_PROVIDER, "no location service")
            return
        }
        val name = if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            LocationManager.GPS_PROVIDER
        }
        if (!manager.isProviderEnabled(name)) {
            listener.onLocationFailed(ERROR_NO_PROVIDER, "provider $name is disabled")
            return
        }
        var done = false
        lateinit var timeout: Runnable
        val updates = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (done) return
                done = true
                handler.removeCallbacks(timeout)
                manager.removeUpdates(this)
                listener.onLocationReturned(location)
            }

            @Deprecated("Deprecated in the platform")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }
        timeout = Runnable {
            if (done) return@Runnable
            done = true
            manager.removeUpdates(updates)
            listener.onLocationFailed(ERROR_TIMEOUT, "no location from $name in ${timeoutMillis}ms")
        }
        try {
            manager.requestLocationUpdates(name, 0L, 0f, updates, Looper.getMainLooper())
        } catch (e: SecurityException) {
            done = true
            listener.onLocationFailed(ERROR_NO_PERMISSION, tips.ifEmpty { e.message ?: "no location permission" })
            return
        }
        handler.postDelayed(timeout, timeoutMillis)
    }
}
