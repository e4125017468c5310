/*
 * Registers and unregisters broadcast receivers on a given Context, choosing the registration call
 * by platform level so one entry point serves both older and newer Android versions.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object ReceiverCompat {

    @JvmStatic
    fun register(receiver: BroadcastReceiver, filter: IntentFilter, host: Context): Intent? {
        // Defaults to not exported, so on Android 13 and later the receiver does not get
        // broadcasts from other apps.
        return registerWithExport(receiver, filter, host, false)
    }

    @JvmStatic
    fun registerWithExport(
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        host: Context,
        isExported: Boolean
    ): Intent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            host.registerReceiver(receiver, filter, if (isExported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
        } else {
            host.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver, host: Context) {
        host.unregisterReceiver(receiver)
    }


}
