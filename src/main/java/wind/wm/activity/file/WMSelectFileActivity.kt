package wind.wm.activity.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.WMFileTabAdapter
import adapter.WMSelectAlbumFileListAdapter
import adapter.WMSelectMessageFileAdapter
import app.config.ResourceUtils2
import com.blankj.utilcode.util.UriUtils
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.activity.mediapicker.MediaFileComparator
import wind.wm.activity.mediapicker.WMMediaPickerUtil
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.toChatMessageModel
import wind.wm.model.ChatMessageModel
import wind.wm.network.source.message.MessageLocalDataSource
import windinfo.android.brimelin.R
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Picks files to send in a chat, from the tab's source: the phone's album (pictures and videos of
 * the media store, newest first under their day) or the files already sent in the chats (stored
 * file messages with a server file tag, sent again without upload). The bar's storage button opens
 * the system's document picker instead, whose picks go out at once. Send hands the picks, as local
 * files and file messages, to the callback given to [start], then closes; nothing is handed on when
 * the user leaves without sending.
 */
class WMSelectFileActivity : WMBaseActivity() {

    private val pickedFiles = mutableListOf<FileInfo>()
    private val pickedMessages = mutableListOf<ChatMessageModel>()
    private lateinit var list: RecyclerView
    private lateinit var sendButton: TextView

    private val tabAdapter by lazy { WMFileTabAdapter(this) { showSource(it) } }

    private val albumAdapter by lazy {
        WMSelectAlbumFileListAdapter(this) { pos, _, info ->
            info.IsSelected = !info.IsSelected
            if (info.IsSelected) pickedFiles.add(info) else pickedFiles.remove(info)
            list.adapter?.notifyItemChanged(pos, SELECTION)
            updateSendButton()
        }
    }

    private val messageAdapter by lazy {
        WMSelectMessageFileAdapter(this) { pos, _, model ->
            model.selected = !model.selected
            if (model.selected) pickedMessages.add(model) else pickedMessages.remove(model)
            list.adapter?.notifyItemChanged(pos, SELECTION)
            updateSendButton()
        }
    }

    private val storagePicker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) { uris.orEmpty().mapNotNull { toFileInfo(it) } }
            if (files.isNotEmpty()) deliver(SelectFileResult(emptyList(), files))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(R.string.wm_select_file_title))
        navigationBar.setRightButton(R.string.wm_select_file_type_storage) { storagePicker.launch(arrayOf("*/*")) }
        setContentView(R.layout.activity_wm_select_file)
        list = findViewById(R.id.fileList)
        sendButton = findViewById(R.id.sendButton)
        sendButton.setOnClickListener { send() }
        findViewById<RecyclerView>(R.id.fileTabs).apply {
            layoutManager = LinearLayoutManager(this@WMSelectFileActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabAdapter
        }
        tabAdapter.setData(WMSelectFileFromType.values().toList())
        showSource(WMSelectFileFromType.PHONE_ALBUM)
        updateSendButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) pendingCallback = null
    }

    private fun showSource(type: WMSelectFileFromType) {
        if (type == WMSelectFileFromType.PHONE_ALBUM) {
            list.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (albumAdapter.mList.getOrNull(position) is FileInfo) 1 else SPAN_COUNT
                }
            }
            list.adapter = albumAdapter
            if (albumAdapter.itemCount == 0) lifecycleScope.launch { albumAdapter.setData(loadAlbum()) }
        } else {
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = messageAdapter
            if (messageAdapter.itemCount == 0) lifecycleScope.launch { messageAdapter.setData(loadChatFiles()) }
        }
    }

    /** The album's pictures and videos, newest first under their day; none when the store can't be read. */
    private suspend fun loadAlbum(): List<Serializable> = withContext(Dispatchers.IO) {
        val media = try {
            WMMediaPickerUtil.queryFiles(this@WMSelectFileActivity).sortedWith(MediaFileComparator())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.WMSelectFileActivity", e)
            emptyList()
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        byDay(media.map { file ->
            format.format(Date(file.dateModified * 1000)) to FileInfo().apply {
                Name = file.name
                Path = file.uri
                Size = file.fileSize
                fromType = WMSelectFileFromType.PHONE_ALBUM.ordinal
            }
        })
    }

    /** The login's stored file messages that the file server holds, newest first under their day. */
    private suspend fun loadChatFiles(): List<Serializable> = withContext(Dispatchers.IO) {
        byDay(MessageLocalDataSource.searchLoginAllFileMessage()
            .mapNotNull { it.toChatMessageModel() }
            .filter { !it.fileTag.isNullOrEmpty() && !it.fileName.isNullOrEmpty() }
            .map { it.msgDate.substringBefore(' ') to it })
    }

    /** The items under a title row for each day that they give, in their order. */
    private fun byDay(items: List<Pair<String, Serializable>>): List<Serializable> {
        val rows = mutableListOf<Serializable>()
        var day: String? = null
        for ((date, item) in items) {
            if (date != day) {
                rows.add(date)
                day = date
            }
            rows.add(item)
        }
        return rows
    }

    private fun updateSendButton() {
        val size = pickedFiles.size + pickedMessages.size
        sendButton.isSelected = size != 0
        sendButton.text = ResourceUtils2.getString(R.string.WM_00000164) + if (size == 0) "" else "($size)"
    }

    /** The picked album files as local files (a media-store item copied first), with the picked file messages. */
    private fun send() {
        if (pickedFiles.isEmpty() && pickedMessages.isEmpty()) return
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) { pickedFiles.mapNotNull { toFileInfo(Uri.parse(it.Path)) } }
            deliver(SelectFileResult(pickedMessages.toList(), files))
        }
    }

    private fun deliver(result: SelectFileResult) {
        val callback = pendingCallback
        pendingCallback = null
        callback?.invoke(result)
        finish()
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
        private const val SPAN_COUNT = 4
        private const val SELECTION = "selection"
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
