package wind.wm.activity.photo.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import files.FileOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import java.io.File

/**
 * Full-screen view of a picture or video message. Opened from a message of a conversation it pages
 * through all of that conversation's pictures and videos (PreImageViewModel); opened from a quote
 * or a forwarded record it shows that message alone. A picture or video not on the device yet is
 * downloaded (its thumbnail shows meanwhile); a tap on a video plays it in the device's player, a
 * tap on a picture closes the page.
 */
class PhotoPreviewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SINGLE = "single"

        /** The message handed to the next page that opens (it is not parcelable). */
        private var pendingModel: ChatMessageModel? = null

        /**
         * Opens the preview of [model]; [fromQuote] or [fromMultiple] (a quoted or forwarded
         * message) show it alone, otherwise the conversation's pictures and videos around it.
         */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context, model: ChatMessageModel, fromQuote: Boolean = false, fromMultiple: Boolean = false) {
            pendingModel = model
            val intent = Intent(context, PhotoPreviewActivity::class.java)
                .putExtra(EXTRA_SINGLE, fromQuote || fromMultiple)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The same as [open], under the name the chat screen calls. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, model: ChatMessageModel, fromQuote: Boolean = false, fromMultiple: Boolean = false) =
            open(context, model, fromQuote, fromMultiple)

        /** The same as [open], under the name the forwarded video item calls. */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, model: ChatMessageModel, fromQuote: Boolean = false, fromMultiple: Boolean = false) =
            open(context, model, fromQuote, fromMultiple)
    }

    private val pages = mutableListOf<ChatMessageModel>()
    private lateinit var pager: ViewPager2
    private val adapter = PageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = pendingModel
        if (model == null) {
            finish()
            return
        }
        pager = ViewPager2(this).apply {
            setBackgroundColor(Color.BLACK)
            adapter = this@PhotoPreviewActivity.adapter
        }
        setContentView(pager)
        pages.add(model)
        adapter.notifyDataSetChanged()
        if (!intent.getBooleanExtra(EXTRA_SINGLE, false)) loadConversation(model)
    }

    /** Replaces the single page with the conversation's pictures and videos, keeping [model] shown. */
    private fun loadConversation(model: ChatMessageModel) {
        val viewModel = ViewModelProvider(this).get(PreImageViewModel::class.java)
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { viewModel.getImageOrVideoMessage(model.conversationId) }
                ?.sortedBy { it.sortCode }
            val index = list?.indexOfFirst { it.msgTag == model.msgTag } ?: -1
            if (list == null || index < 0) return@launch
            pages.clear()
            pages.addAll(list)
            adapter.notifyDataSetChanged()
            pager.setCurrentItem(index, false)
        }
    }

    private fun downloadType(model: ChatMessageModel) =
        if (model.msgType == 24) DownloadType.VIDEO else DownloadType.IMAGE

    /** The local path of the message's picture or video, or null while it is not on the device. */
    private fun localFile(model: ChatMessageModel): String? {
        val tag = model.fileTag
        if (tag.isNullOrEmpty()) return null
        val path = WMDiskBridge.getLocalFilePath(model.conversationId, tag, downloadType(model))
        return if (FileUtil2.isFileExists(path)) path else null
    }

    private fun thumbFile(model: ChatMessageModel): String? {
        val tag = model.thumbTag
        if (tag.isNullOrEmpty()) return null
        val path = WMDiskBridge.getLocalFilePath(model.conversationId, tag, DownloadType.IMAGE)
        return if (FileUtil2.isFileExists(path)) path else null
    }

    /** Downloads the message's file, then draws its page again. */
    private fun download(model: ChatMessageModel) {
        val tag = model.fileTag
        if (tag.isNullOrEmpty()) return
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    WMDiskBridge.download(tag, model.conversationId, model.senderId, model.fileName.orEmpty(), downloadType(model))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(PhotoPreviewActivity::class.java.name, e)
                    null
                }
            }
            if (result?.isSuccess == true) {
                val index = pages.indexOf(model)
                if (index >= 0) adapter.notifyItemChanged(index)
            }
        }
    }

    private inner class PageHolder(
        root: FrameLayout,
        val image: ImageView,
        val playMark: TextView
    ) : RecyclerView.ViewHolder(root)

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {

        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val root = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            val playMark = TextView(parent.context).apply {
                text = "\u25B6"
                textSize = 48f
                setTextColor(Color.WHITE)
            }
            root.addView(playMark, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return PageHolder(root, image, playMark)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val model = pages[position]
            val isVideo = model.msgType == 24
            val local = localFile(model)
            holder.playMark.visibility = if (isVideo) View.VISIBLE else View.GONE
            val shown = if (isVideo) thumbFile(model) ?: local else local ?: thumbFile(model)
            Glide.with(holder.image).load(shown?.let { File(it) }).into(holder.image)
            if (local == null) download(model)
            holder.itemView.setOnClickListener {
                if (isVideo) {
                    localFile(model)?.let { FileOpener.openFile(File(it)) }
                } else {
                    finish()
                }
            }
        }
    }
}
