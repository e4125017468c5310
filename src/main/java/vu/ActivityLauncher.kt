package vu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selmetix.log.log1.Logger

/**
 * Starts a screen for its result and hands the result to a handler instead of the caller's
 * onActivityResult: a view-less fragment added to the calling activity starts the screen and
 * passes on what comes back. A context that is not a FragmentActivity starts nothing.
 */
class ActivityLauncher private constructor() {

    companion object {
        private const val TAG = "vu.ActivityLauncher"
        private const val REQUEST_CODE = 0x4c41

        private val instance = ActivityLauncher()

        @JvmStatic
        fun getInstance(): ActivityLauncher = instance
    }

    fun startForResult(context: Context?, intent: Intent, handler: ActivityResultHandler) {
        try {
            val activity = context as? FragmentActivity ?: return
            val fragment = ResultFragment()
            fragment.pending = intent
            fragment.handler = handler
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /** Starts the pending intent once attached and removes itself when the result is in. */
    class ResultFragment : Fragment() {
        var pending: Intent? = null
        var handler: ActivityResultHandler? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            pending?.let {
                pending = null
                startActivityForResult(it, REQUEST_CODE)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            try {
                handler?.handleResult(resultCode, data ?: Intent())
            } finally {
                handler = null
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }
}
