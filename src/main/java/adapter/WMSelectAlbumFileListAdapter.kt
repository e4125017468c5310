/*
 * Shows a mixed list of file entries and header titles for choosing album files. getItemViewType
 * and createItemHolder share one view-type code: the album type's ordinal for FileInfo entries and
 * -1 for everything else. A full bind fills a file row with its thumbnail, name, size, video
 * badge, duration and selection state. A header row gets only its title. Clicks go to the callback
 * with the bound position and a flag: true for a tap on the row, false for a tap on the select
 * button. Calls that carry a payload refresh only the selection state.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import databinding.AlbumItemBinding
import databinding.FileItemBinding
import databinding.HeaderItemBinding
import files.FileTypeUtils
import java.io.Serializable
import app.res.DrawableRes2
import app.res.FileExtensions
import wind.iwind.filebrowser.util.FileInfo
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.activity.file.WMSelectFileFromType
import wind.wm.widget.BindingViewHolder

class WMSelectAlbumFileListAdapter(val context: Context, val callback: (pos: Int, isContentPreview: Boolean, fileInfo: FileInfo) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds FileInfo entries and header titles together. Any entry that is not a FileInfo is drawn
     * as a header, and it gets a null title unless it is a String.
     */
    val mList = ArrayList<Serializable>()

    override fun getItemCount(): Int = mList.size


    // Files use the album layout, any other entry is a header
    override fun getItemViewType(position: Int): Int {
        return if (mList[position] is FileInfo) WMSelectFileFromType.PHONE_ALBUM.ordinal else -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloadItem(holder as BindingViewHolder, position, payloads)
    }

    fun setData(list: List<Serializable>) {
        mList.clear()
        mList.addAll(list)

        notifyDataSetChanged()
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding
        // This must match the codes from getItemViewType; any other viewType gets the header
        // layout.
        if (viewType == WMSelectFileFromType.PHONE_ALBUM.ordinal) {
            binding =
                AlbumItemBinding.inflate(LayoutInflater.from(context), parent, false);
        } else {
            binding = HeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        return BindingViewHolder(binding)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        val raw = mList[position]

        if (raw is FileInfo) {
            val info = raw

            // The placeholder shows while the image loads, and thumbnail(0.25f) loads a
            // quarter-size version first so something appears quickly.
            Glide.with(context)
                .load(info.Path)
                .placeholder(DrawableRes2.wait)
                .thumbnail(0.25f)
                .into((holder.binding as AlbumItemBinding).picIv);

            (holder.binding as AlbumItemBinding).nameTv.setText(info.Name);
            (holder.binding as AlbumItemBinding).sizeTv.setText(FileSizeFormatter.formatSize(info.Size));
            updateSelection(
                info.IsSelected,
                (holder.binding as AlbumItemBinding).selectIb,
                (holder.binding as AlbumItemBinding).picIv
            )

            // The video badge depends only on the path's extension. A duration of 0 leaves the
            // duration text empty.
            val isVideo = isVideoFile(info.Path);
            (holder.binding as AlbumItemBinding).videoIcon.setVisibility(if (isVideo) View.VISIBLE else View.GONE);
            (holder.binding as AlbumItemBinding).durationTv.setText(if (info.duration != 0) formatDuration(info.duration) else "");


            (holder.binding as AlbumItemBinding).root.setOnClickListener { view ->
               onItemClicked(position, info, view)
            };

            (holder.binding as AlbumItemBinding).selectIb.setOnClickListener { view ->
                onSelectClicked(position, info, view)
            };
        } else {
            (holder.binding as HeaderItemBinding).titleTv.setText(
                if (raw is String) raw else null
            );
        }
    }

    // Payload updates only refresh the selection state
    fun bindPayloadItem(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, the base implementation delegates to the two-argument
            // onBindViewHolder, so the row gets a full bind through bindItem.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            val raw = mList.get(position);

            if (raw is FileInfo) {
                val info = raw;

                // Only entries from the phone album get their picture darkened. Other entries
                // toggle only the select button, although they are still cast to the album layout.
                if (info.fromType == WMSelectFileFromType.PHONE_ALBUM.ordinal) {
                    updateSelection(
                        info.IsSelected,
                        (holder.binding as AlbumItemBinding).selectIb,
                        (holder.binding as AlbumItemBinding).picIv
                    )
                } else {
                    updateSelection(
                        info.IsSelected,
                        (holder.binding as AlbumItemBinding).selectIb,
                        null
                    )
                }
            }
        }
    }

    fun onItemClicked(pos: Int, rawFileInfo: Serializable, view: View) {
        // True marks a tap on the row itself, which the callback receives as a content preview.
        callback?.invoke(pos, true, rawFileInfo as FileInfo)
    }

    fun onSelectClicked(pos: Int, rawFileInfo: Serializable, view: View) {
        // False marks a tap on the select button. The adapter does not change IsSelected here, so
        // the caller must update the entry and notify the adapter.
        callback?.invoke(pos, false, rawFileInfo as FileInfo)
    }

    private fun updateSelection(isSelect: Boolean, selectIv: View, picIv: ImageView?) {
        selectIv.setSelected(isSelect);

        // Darken the picture while it is selected
        picIv?.setColorFilter(
            if (isSelect) {
                Color.parseColor("#77000000");
            } else {
                // A zero colour filter gives no visible tint, so the picture returns to normal.
                0x0
            }
        )
    }

    /**
     * Duration is in milliseconds, and hours are folded into minutes. For example, 3,725,000 ms is
     * 62 min 5 s and shows as "62:05".
     */
    private fun formatDuration(duration: Int): String? {
        // Integer division drops partial seconds, so 1,999 ms shows as "00:01".
        val minutes = duration / 1000 / 60;
        val seconds = duration / 1000 % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }


    fun isVideoFile(filePath: String): Boolean {
        // The check looks only at the file extension, using the shared list of video extensions,
        // and never reads the file content.
        return FileTypeUtils.hasExtension(filePath, FileExtensions.file_ext_video)
    }
}
