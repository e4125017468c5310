package wind.wm.activity.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.UriUtils
import com.selmetix.log.log1.Logger
import wind.iwind.filebrowser.util.FileInfo

/**
 * Picks local files to send in a chat: opens the system's document picker at once and hands the
 * picked files (as local copies the picker's Uris resolve to) to the callback given to [start],
 * then closes. Nothing is handed on when the user picks nothing.
 */
class WMSelectFileActivity : ComponentActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val callback = pendingCallback
        pendingCallback = null
        val files = uris.orEmpty().mapNotNull { toFileInfo(it) }
        if (files.isNotEmpty()) callback?.invoke(SelectFileResult(emptyList(), files))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch(arrayOf("*/*"))
    }

    private fun toFileInfo(uri: Uri): FileInfo? = try {
        UriUtils.uri2File(uri)?.takeIf { it.isFile }?.let { file ->
            FileInfo().apply {
                Name = file.name
                Path = file.absolutePath
                Size = file.length()
            }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.file.WMSelectFileActivity", e)
        null
    }

    companion object {
        private var pendingCallback: ((SelectFileResult) -> Unit)? = null

        /** Opens the picker; callback gets what the user picked. */
        fun start(context: Context, callback: (SelectFileResult) -> Unit) {
            pendingCallback = callback
            val intent = Intent(context, WMSelectFileActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
