/*
 * Shows a report message as a chat bubble and opens the file it refers to when tapped.
 * addContentView inflates and sizes the bubble, and bindContent2 parses the original message into
 * a list of base64-encoded strings, shows one of them and sets the click listener. A click may
 * first open one entry as a link, then starts a coroutine on the IO dispatcher that opens the
 * local copy of the file or downloads it behind a progress indicator. The row is its own
 * CoroutineScope, backed by a MainScope field, and addContentView must run before bindContent2
 * because binding is lateinit.
 */
package wind.wm.handler

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.base.BaseActivity
import com.selmetix.info.utils.ThirdPartyOpener
import com.selmetix.init.component.ActivityTracker
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.milerix.android.iwind.handler.parser.FunctionStringListBodyParser
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reportbinding.FunReportBinding
import rowbinding.BaseRowBinding
import strings.FinanceDataHolder
import app.config.ResourceUtils2
import app.config.ToastUtils2
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.decodeBase64OrDefault
import wind.wm.model.FunSubType

class ChatRowFunReport(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding), CoroutineScope {
    /**
     * Assigned only in addContentView; reading it earlier throws, and bindContent2 catches and
     * logs that.
     */
    lateinit var binding: FunReportBinding
    /**
     * Backs coroutineContext below, so the row.launch calls in the companion run in this scope,
     * with their dispatcher overridden to IO.
     */
    val scope = MainScope()

    override fun addContentView(parent: ViewGroup) {
        try {
            binding =
                FunReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            // A width of 0 skips the resize; for example, 1080 px gives a bubble width of 720 px.
            UIScreen.getScreenWidth(parent.context).takeIf { it != 0 }?.let { screenWidth ->
                // the bubble takes two thirds of the screen width
                binding.bubbleBg.layoutParams.width = (screenWidth * 1f / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunReport", e)
        }
    }

    override fun bindContent2() {
        try {
            // Exactly one of the send and receive areas is visible, chosen by the message
            // direction.
            binding.sendArea.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiveArea.visibility =
                if (!model.isReceive) View.GONE else View.VISIBLE
            // A null parse result becomes an empty list, so the indexed reads below go through
            // getOrNull instead of failing on short or missing data.
            val contentList = ParseManager.parseBody(
                model.originalMsg,
                FunctionStringListBodyParser(10, FunSubType.REPORT.subType)
            ) ?: emptyList()
            // The entry at index 2, base64-decoded, is the text shown in the bubble.
            binding.contentText.text = contentList.getOrNull(2)
                .decodeBase64OrDefault("")
            // Each bind replaces the listener, which keeps the list parsed for this model.
            binding.bubbleBg.setOnClickListener {
                onItemClick(contentList, this, it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunReport", e)
        }
    }

    companion object {
        /**
         * Lives in the companion, so the row is passed in explicitly to reach its model and
         * coroutine scope.
         */
        private fun onItemClick(contentList: List<String>, row: ChatRowFunReport, it: View) {
            try {
                // The link is opened only for 7-entry lists whose decoded index 5 equals "11". The
                // decoded index 4 is then parsed as the URI, and nothing starts if no activity is
                // tracked.
                if (contentList.size == 7) {
                    // entries of type "11" also open their fifth item as a link
                    if (contentList.getOrNull(5).decodeBase64OrDefault("") == "11") {
                        contentList.getOrNull(4).decodeBase64OrDefault("").also { FilePath ->
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(FilePath)).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            ActivityTracker.getInstance().currentActivity?.startActivity(intent)
                        }
                    }
                }
                // Starts the file download whether or not a link was opened above.
                row.launch(Dispatchers.IO) {
                    downLoadFileWithPermission(contentList, row)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunReport", e)
            }
        }

        private suspend fun downLoadFileWithPermission(
            contentList: List<String>,
            row: ChatRowFunReport
        ) {
            try {
                // The decoded entry at index 3 goes through baseFileName, so the local path uses
                // only its last path segment.
                val fileName =
                    baseFileName(contentList.getOrNull(3).decodeBase64OrDefault(""))
                val uuid = contentList.getOrNull(4).decodeBase64OrDefault("")
                val filePath = WMDiskBridge.getLocalFilePath(
                    conversationId = row.model.conversationId,
                    fileName = fileName,
                    downloadType = DownloadType.FILE,
                    uuid = uuid
                )
                // A file already on disk is opened straight away, with no progress indicator and
                // no download.
                if (File(filePath).exists()) {
                    ThirdPartyOpener.open(filePath)
                    return
                }
                // the provider type follows the uuid; its index depends on the list size
                val providerType = when (contentList.size) {
                    6 -> contentList.getOrNull(5)?.toIntOrNull()
                    7 -> contentList.getOrNull(6)?.toIntOrNull()
                    else -> null
                } ?: 0
                // The progress indicator appears only when the current activity is a BaseActivity.
                val activity = ActivityTracker.getInstance().currentActivity as? BaseActivity
                activity?.showProgressMum()
                try {
                    val result = WMDiskBridge.downloadFile(
                        fileName = fileName,
                        conversationId = row.model.conversationId,
                        providerType = providerType,
                        uuid = contentList.getOrNull(4).decodeBase64OrDefault(""),
                        downloadType = DownloadType.FILE
                    )
                    // The result is handled on the main thread. It counts as a success only if it
                    // succeeded with a non-null value; otherwise a toast is shown.
                    withContext(Dispatchers.Main) {
                        try {
                            val text = result.getOrNull()
                            if (result.isSuccess && text != null) {
                                ThirdPartyOpener.open(filePath)
                            } else {
                                ToastUtils2.show(ResourceUtils2.getString(FinanceDataHolder.WM_00000261))
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("wind.wm.handler.ChatRowFunReport\$downLoadFileWithPermission\$2", e)
                        }
                    }
                } finally {
                    // Runs even when the download throws, so the indicator shown above is always
                    // hidden on that same activity.
                    withContext(Dispatchers.Main) {
                        activity?.hideProgressMum()
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunReport", e)
            }
        }

        private fun baseFileName(name: String): String {
            // Both slash kinds are stripped, so "a/b\\c.pdf" gives "c.pdf", while "dir/", "." and
            // "x/.." all give "".
            val base = name.substringAfterLast('/').substringAfterLast('\\')
            return if (base == "." || base == "..") "" else base
        }
    }

    override val coroutineContext: CoroutineContext
        get() = try {
            // If reading the scope's context fails, EmptyCoroutineContext is returned, so a launch
            // then carries only the dispatcher it is given.
            scope.coroutineContext
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunReport", e)
            EmptyCoroutineContext
        }
}
