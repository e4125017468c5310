/*
 * Drives a RecyclerView of selectable files in which FileInfo rows and String header rows share
 * one list. A row's view type is its FileInfo.fromType, matched against WMSelectFileType ordinals.
 * Album rows get a thumbnail, a video badge and a duration, storage and chat download rows get an
 * icon and a size, and anything else is drawn as a header. A bind with any payload only refreshes
 * the selection mark and tint. Each method logs failures through runCatching and returns a
 * fallback value.
 */
package wind.wm.activity.file.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import app.res.DrawableRes2
import app.res.FileExtensions
import fileutil.FileTypeUtils
import databinding.AlbumItemBinding
import databinding.FileItemBinding
import databinding.HeaderItemBinding
import wind.wm.activity.file.view.WMSelectFileType
import wind.wm.widget.BindingViewHolder
import java.io.Serializable

/**
 * items keeps FileInfo rows and String headers in display order, and any other element is bound as
 * a header with no text.
 */
class WMFileListAdapter (private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 1. 定义数据列表，注意泛型
    private  val items: MutableList<Serializable> = mutableListOf()

    companion object {
    }

    /**
     * 是否是图片
     */
    fun isImageFile(filePath: String):Boolean{
       // Matches the path against the image extension list; any error counts as not an image.
       return kotlin.runCatching {   FileTypeUtils.isFileType(filePath, FileExtensions.file_ext_image)   }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); false }
    }

    /**
     * 是否是视频
     */
    fun isVideoFile(filePath: String):Boolean{
        // Album rows use this to decide whether to show the video badge, and errors count as not a
        // video.
        return kotlin.runCatching {   FileTypeUtils.isFileType(filePath, FileExtensions.file_ext_video)   }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); false }
    }

    override fun getItemCount(): Int {
        return kotlin.runCatching { items.size}.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); 0 }
    }

    override fun getItemViewType(position: Int): Int {
        return kotlin.runCatching {
            // A FileInfo yields its fromType and anything else yields -1, which createItemHolder
            // maps to the header layout. If the lookup throws, for example for an out-of-range
            // position, view type 0 is returned.
            items[position].let { if (it is wind.iwind.filebrowser.util.FileInfo) { it.fromType } else  -1 }
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); 0 }
    }

    fun getMList(): List<Serializable>? {
        return kotlin.runCatching {
            // Returns the backing list itself, so it reflects later setData and clear calls.
            items
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); null }
    }

    fun clear() {
        kotlin.runCatching {
            // The size is read before clearing so the removal notice covers every old row; an
            // empty list sends a zero-length range.
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0,size)
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    fun formatDuration(duration: Int): String? {
        return kotlin.runCatching {
            // duration is in milliseconds. For example, 125000 gives "02:05". Hours are folded into
            // minutes, so 3725000 (62 min 5 s) gives "62:05".
            val minute = duration / 1000 / 60
            val second = duration / 1000 % 60
            String.format("%02d:%02d", minute, second);
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); null }
    }

    fun bindItem(holder: BindingViewHolder, position: Int ) {
        kotlin.runCatching {
            items[position].let { item ->
                if (item is wind.iwind.filebrowser.util.FileInfo) {
                    // The holder cast in each branch depends on createItemHolder having inflated
                    // the matching layout for the same fromType. A mismatch throws, is logged and
                    // leaves the row unbound.
                    when (item.fromType) {
                        WMSelectFileType.PHONE_ALBUM.ordinal -> {
                            val binding = holder.binding as AlbumItemBinding
                            binding.selectIb.tag = "selectTag";
                            // 使用路径加载图片
                            Glide.with(context).load(item.Path).placeholder(DrawableRes2.wait).thumbnail(0.25f).into(binding.pic)
                            binding.nameTv.text = item.Name
                            binding.sizeTv.text = wind.iwind.filebrowser.util.FileSizeFormatter.format(item.Size)

                            // Selection is reapplied on every full bind because a recycled holder
                            // still shows the previous row's mark and tint.
                            updateSelection(item.IsSelected, binding.selectIb, binding.pic)

                            val isVideo = isVideoFile(item.Path)
                            binding.videoIcon.visibility =  if (isVideo) View.VISIBLE else View.GONE
                            // A duration of 0 leaves the label empty, so pictures and videos with
                            // no duration show no time.
                            binding.durationTv.text = if (item.duration != 0)  formatDuration(item.duration) else ""
                        }
                        else -> {
                            val binding = holder.binding as FileItemBinding
                            binding.selectIb.tag = "selectTag";
                            binding.nameTv.text = item.Name
                            binding.sizeTv.text = wind.iwind.filebrowser.util.FileSizeFormatter.format(item.Size)
                            // The icon resource is picked from the file name rather than the path
                            // and is then loaded through Glide.
                            val iconRes = FileTypeUtils.getIconRes( item.Name )
                            Glide.with(context).load(iconRes).into(binding.iconIv)
                            // No picture is passed, so file rows only toggle the select mark and
                            // never get a tint.
                            updateSelection(item.IsSelected, binding.selectIb,null)
                        }
                    }
                } else {
                    val binding = holder.binding as HeaderItemBinding
                    // An element that is not a String clears the text, so a reused holder does not
                    // keep an old title.
                    binding.headerTv.text = if (item is String) item else null
                }
            }
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    fun bindItemWithPayloads(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        kotlin.runCatching {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder, which does a full bindItem.
            if (payloads.isNullOrEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                // Payload contents are not inspected: any non-empty list means a selection-only
                // refresh, and header rows are left untouched.
                items[position].let { item ->
                    if (item is wind.iwind.filebrowser.util.FileInfo) {
                        when (item.fromType) {
                            WMSelectFileType.PHONE_ALBUM.ordinal -> {
                                val binding = holder.binding as AlbumItemBinding
                                updateSelection(item.IsSelected,  binding.selectIb, binding.pic)
                            }
                            else -> {
                                val binding = holder.binding as FileItemBinding
                                updateSelection(item.IsSelected, binding.selectIb,null)
                            }
                        }
                    }
                }
            }
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        return kotlin.runCatching {
            val binding: ViewBinding = when (viewType) {
                WMSelectFileType.PHONE_ALBUM.ordinal -> {
                    AlbumItemBinding.inflate(LayoutInflater.from(context), parent, false)
                }
                // Storage and chat download rows share the file layout; -1 and any view type not
                // listed get the header layout.
                WMSelectFileType.PHONE_STORAGE.ordinal -> {
                    FileItemBinding.inflate(LayoutInflater.from(context), parent, false)
                }
                WMSelectFileType.CHAT_DOWNLOAD.ordinal -> {
                    FileItemBinding.inflate(LayoutInflater.from(context), parent, false)
                }
                else -> {
                    HeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
                }
            }
            BindingViewHolder(binding)
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); null }
    }

    fun updateSelection(isSelected : Boolean, selectIv:View ,pic:ImageView?){
        kotlin.runCatching {
            selectIv.isSelected = isSelected
            // Selected pictures are tinted with a fixed overlay color. When a picture is not
            // selected, 0 is a fully transparent color, so the filter leaves it as it is.
            pic?.setColorFilter(if (isSelected)  Color.parseColor("#77000000") else 0)
        }.getOrElse { Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    //----------------------------复写方法区-------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        kotlin.runCatching {
            // The cast holds because every holder comes from createItemHolder, which wraps its
            // binding in a BindingViewHolder.
            bindItem(holder as BindingViewHolder,  position )
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If createItemHolder fails, it logs and returns null, and the trailing !! then throws
        // here because RecyclerView needs a non-null holder.
        return kotlin.runCatching {  createItemHolder(parent, viewType) }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it); null }!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Serializable>) {
        kotlin.runCatching {
            // The incoming list is copied into items, so later changes to the caller's list do not
            // show until setData runs again, and every row is then redrawn.
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        kotlin.runCatching {  bindItemWithPayloads(holder as BindingViewHolder,  position , payloads) }.getOrElse {  Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMFileListAdapter", it) }
    }

}
