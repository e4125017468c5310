package com.selmetix.explorer

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts a system page (a document or camera picker) for its result from any activity of the
 * app, without the activity registering for it beforehand. Returns false when the activity
 * can't start one.
 */
internal object ResultLauncher {
    private val nextKey = AtomicInteger()

    fun <I, O> launch(activity: Activity?, contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit): Boolean {
        val host = activity as? ComponentActivity ?: return false
        if (host.isFinishing) return false
        var launcher: ActivityResultLauncher<I>? = null
        launcher = host.activityResultRegistry.register("explorer_" + nextKey.incrementAndGet(), contract) { result ->
            launcher?.unregister()
            onResult(result)
        }
        try {
            launcher.launch(input)
        } catch (e: ActivityNotFoundException) {
            launcher.unregister()
            return false
        }
        return true
    }
}
