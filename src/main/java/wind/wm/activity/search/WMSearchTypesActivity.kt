package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.wm.activity.photo.preview.PhotoPreviewActivity
import wind.wm.activity.search.adapter.FileMessageAdapter
import wind.wm.activity.search.adapter.ImageMessageAdapter
import wind.wm.activity.search.viewholder.FileActionCallback
import wind.wm.activity.search.viewmodel.WMSearchViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import windinfo.android.brimelin.R

/**
 * 按类型查找聊天内容: the files, or the pictures and videos, of one conversation, newest first under the
 * day they were sent (the title rows). A file's row opens it when it is on the device and else
 * downloads it, with its progress; a picture or video opens its preview, and those whose thumbnail is
 * not on the device get it downloaded.
 */
class WMSearchTypesActivity : WMBaseActivity(), FileActionCallback {

    /** The kinds of rows: a day's title, a file, a picture or video. */
    enum class SearchMessageType(val type: Int) {
        TITLE(0),
        FILE(1),
        IMAGE_VIDEO(2)
    }

    val viewModel by viewModels<WMSearchViewModel>()
    val messageAdapter by lazy { FileMessageAdapter(this, this) }
    val imageAdapter by lazy { ImageMessageAdapter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val conversationId = intent.getIntExtra(EXTRA_CONVERSATION_ID, 0)
        val images = intent.getIntExtra(EXTRA_TYPE, SearchMessageType.FILE.type) == SearchMessageType.IMAGE_VIDEO.type
        navigationBar.setTitle(ResourceUtils2.getString(if (images) R.string.wm_search_images_videos else R.string.wm_search_files))
        setContentView(RecyclerView(this).apply {
            layoutManager = if (images) {
                GridLayoutManager(this@WMSearchTypesActivity, SPAN_COUNT).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int =
                            if (imageAdapter.mList.getOrNull(position) is String) SPAN_COUNT else 1
                    }
                }
            } else {
                LinearLayoutManager(this@WMSearchTypesActivity)
            }
            adapter = if (images) imageAdapter else messageAdapter
        })
        viewModel.progress.observe(this) { (model, percent) -> messageAdapter.updateItem(model, percent) }
        lifecycleScope.launch {
            val messages = viewModel.searchTypesMessage(conversationId, if (images) IMAGE_VIDEO_TYPES else FILE_TYPES)
                .orEmpty().sortedByDescending { it.msgDate }
            if (images) {
                imageAdapter.setData(byDay(messages))
                messages.filter { !it.thumbTag.isNullOrEmpty() && !FileUtil2.isFileExists(thumbPath(it)) }
                    .forEach { onThumbDownload(it) }
            } else {
                messageAdapter.setData(byDay(messages))
            }
        }
    }

    /** The messages under a title row for each day, the title being the day's first message date. */
    private fun byDay(messages: List<ChatMessageModel>): List<Any> {
        val items = mutableListOf<Any>()
        var day: String? = null
        for (message in messages) {
            val date = message.msgDate.substringBefore(' ')
            if (date != day) {
                items.add(message.msgDate)
                day = date
            }
            items.add(message)
        }
        return items
    }

    private fun thumbPath(model: ChatMessageModel) =
        WMDiskBridge.getLocalFilePath(model.conversationId, model.thumbTag!!, DownloadType.IMAGE)

    override fun downloadFile(model: ChatMessageModel, callback: () -> Unit) {
        onFileDownload(model, callback)
    }

    override fun previewFile(model: ChatMessageModel) {
        PhotoPreviewActivity.start(this, model)
    }

    fun onFileDownload(model: ChatMessageModel, callback: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) { fileDownloadTask(model, callback) }
    }

    fun onThumbDownload(model: ChatMessageModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            thumbDownloadTask(model)
            withContext(Dispatchers.Main) { imageAdapter.updateImageItem(model) }
        }
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_TYPE = "search_type"
        private const val SPAN_COUNT = 4
        private val FILE_TYPES = listOf(12)
        private val IMAGE_VIDEO_TYPES = listOf(1, 24)

        /** The [type] (FILE or IMAGE_VIDEO) messages of [conversationId]. */
        fun start(context: Context, conversationId: Int, type: SearchMessageType) {
            context.startActivity(
                Intent(context, WMSearchTypesActivity::class.java)
                    .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                    .putExtra(EXTRA_TYPE, type.type),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
