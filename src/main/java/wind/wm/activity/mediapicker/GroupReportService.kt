package wind.wm.activity.mediapicker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import windinfo.android.brimelin.R

/**
 * The media picker's grid: the pictures and videos of the folder shown ([allData]) and those picked
 * ([data], in the order picked; a pick's mark shows its place). A tap on a mark picks or drops the
 * file and calls [onSelectionChanged]; a tap on the picture calls [onPreview] with its place.
 */
class GroupReportService(
    private val context: Context,
    private val onSelectionChanged: () -> Unit,
    private val onPreview: (Int) -> Unit
) : RecyclerView.Adapter<GroupReportService.Holder>() {

    val allData: MutableList<WMMediaPickerFileInfo> = mutableListOf()

    val data: MutableList<WMMediaPickerFileInfo> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.mediaThumb)
        val videoMark: View = view.findViewById(R.id.mediaVideoMark)
        val check: TextView = view.findViewById(R.id.mediaCheck)
    }

    /** Shows [files]; the picks stay picked. */
    fun setData(files: List<WMMediaPickerFileInfo>) {
        allData.clear()
        allData.addAll(files)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = allData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.wm_media_picker_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = allData[position]
        Glide.with(holder.thumb).load(Uri.parse(file.uri)).into(holder.thumb)
        holder.videoMark.visibility = if (file.type == WMMediaPickerFileType.VIDEO) View.VISIBLE else View.GONE
        val place = data.indexOf(file)
        holder.check.isSelected = place >= 0
        holder.check.text = if (place >= 0) (place + 1).toString() else ""
        holder.check.setOnClickListener {
            if (!data.remove(file)) data.add(file)
            notifyDataSetChanged()
            onSelectionChanged()
        }
        holder.thumb.setOnClickListener { onPreview(holder.bindingAdapterPosition) }
    }
}
