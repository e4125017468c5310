package wind.wm.activity.multiplemessage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.net.model.response.BaseInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.MultiMessagesInfo
import wind.wm.activity.multiplemessage.viewholder.FileDownloader
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge

/**
 * A forwarded chat record (a merged forward): its title and the messages it holds, one item each
 * (MultipleMessageAdapter). The items' files are downloaded here; a record inside the record opens
 * another of these pages.
 */
class MultipleMessageActivity : AppCompatActivity(), FileDownloader {

    companion object {
        /** The record handed to the next page that opens (it is not parcelable). */
        private var pendingInfo: MultiMessagesInfo? = null

        /** The record each open page shows, by the key that page keeps in its saved state. */
        private val records = HashMap<Int, MultiMessagesInfo>()
        private var nextRecordKey = 0

        /** Opens the record [info] (its outConversationId / outMsgTag / outChatType set by the caller). */
        @JvmStatic
        fun open(context: Context, info: MultiMessagesInfo) {
            pendingInfo = info
            val intent = Intent(context, MultipleMessageActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The same as [open], under the name the chat screen calls. */
        @JvmStatic
        fun start(context: Context, info: MultiMessagesInfo) = open(context, info)
    }

    private lateinit var adapter: MultipleMessageAdapter
    private var recordKey = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedKey = savedInstanceState?.getInt("record_key", -1) ?: -1
        val info = if (savedKey >= 0) records[savedKey] else pendingInfo
        if (info == null) {
            finish()
            return
        }
        recordKey = if (savedKey >= 0) savedKey else nextRecordKey++
        records[recordKey] = info
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply {
            text = info.messageTitle
            setTextColor(Color.rgb(0x33, 0x33, 0x33))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setPadding(padding, padding, padding, padding)
        }
        adapter = MultipleMessageAdapter(this, info.outConversationId, info.outMsgTag, info.outChatType, this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MultipleMessageActivity)
            adapter = this@MultipleMessageActivity.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        adapter.setData(info.baseInfoList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("record_key", recordKey)
    }

    override fun onDestroy() {
        if (isFinishing) records.remove(recordKey)
        super.onDestroy()
    }

    override fun download(
        model: BaseInfo,
        fileTag: String,
        conversationId: Int,
        sendId: Int,
        saveFileName: String,
        type: DownloadType,
        callback: ((downloadedPath: String) -> Unit?)?
    ) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    WMDiskBridge.download(fileTag, conversationId, sendId, saveFileName, type, resultHandler = { result ->
                        runOnUiThread {
                            (model as? ImFilesInfo)?.process = result.progress
                            adapter.refreshItem(model, "update_file_download_process")
                        }
                    })
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(MultipleMessageActivity::class.java.name, e)
                    null
                }
            }
            if (result?.isSuccess == true) (model as? ImFilesInfo)?.process = 100
            adapter.refreshItem(model, "update_file_download_process")
            result?.getOrNull()?.let { callback?.invoke(it) }
        }
    }
}
