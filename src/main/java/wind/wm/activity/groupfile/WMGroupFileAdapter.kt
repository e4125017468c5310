/*
 * Shows a group's shared files in a RecyclerView list. Rows that start a new month get a month
 * header, and each row shows progress and a downloaded marker. The adapter owns the item list.
 * setData replaces the whole list, appendItems adds only guids not already present, and removeItem
 * drops a single row. Full binds go through bindItem. Partial refreshes with payloads only update
 * the selection state, or the progress bar and downloaded flag. Selection is tracked by guid in
 * selectedItems, and selectionMode decides which of those two partial paths runs.
 */
package wind.wm.activity.groupfile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import app.config.ResourceUtils2

import app.res.StringRes2

import databinding.WmGroupFileItemBinding

import wind.iwind.groupfile.FileItem
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMDataCenter
import wind.wm.util.FileUtil2
import wind.wm.widget.BindingViewHolder

import files.FileTypeUtils

/**
 * 群文件列表适配器
 */
class WMGroupFileAdapter(
    private val groupId: Int,
    val clickCallback: (FileItem, Int) -> Unit,
    val longClickCallback: (FileItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position; each notify call below is computed against it.
     */
    val items: MutableList<FileItem> = ArrayList()
    var selectionMode = false
    /**
     * Selected files keyed by guid; the linked map keeps the order in which they were selected.
     */
    val selectedItems = LinkedHashMap<String, FileItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 清空选中项
     */
    @SuppressLint("notifyDataSetChanged")
    fun clearSelection() {
        // Skips the full redraw when nothing was selected.
        if (selectedItems.size > 0) {
            selectedItems.clear()
            notifyDataSetChanged()
        }
    }

    fun removeItem(item: FileItem) {
        // The index is found by guid so the removal animation targets the row on screen.
        val index = items.indexOfFirst { it.guid == item.guid }
        if (index != -1) {
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    /**
     * 返回 [月份标题, 完整日期]，解析失败时返回 null
     */
    fun formatDateHeader(dateStr: String): Array<String>? {
        // Any parse or format failure lands in the empty catch and leaves this null.
        var result: Array<String>? = null
        val date: Date
        val uptimeStr: String
        val uptimeFormat = "yyyyMMdd hhmmss"
        try {
            date = SimpleDateFormat(uptimeFormat).parse(dateStr)

            // uptimeFormat 转 dateFormat
            val dateFormat =
                if (WMDataCenter.isChineseLocale) "yyyy\u5e74MM\u6708dd\u65e5"
                else "yyyy/MM/dd"
            // Reformats the parsed time as a locale-specific display date, with Chinese
            // year/month/day markers or slashes.
            uptimeStr = SimpleDateFormat(dateFormat).format(date)
            // The calendar is first set to now to read the current year and month, then reused for
            // the file's date.
            val calendar = Calendar.getInstance()
            calendar.time = Date()

            val currentYear = calendar[Calendar.YEAR]
            val currentMonth = calendar[Calendar.MONTH] + 1
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            // A file from the current month gets the localized resource label instead of a
            // year-month text.
            if (currentYear == year && currentMonth == month) { // 同月
                result = arrayOf(
                    ResourceUtils2.getString(StringRes2.WM_00000086),
                    uptimeStr
                )
            } else {
                // The first seven characters of either display pattern are the four-digit year,
                // one separator and the two-digit month, e.g. "yyyy/MM".
                result = arrayOf(
                    uptimeStr.substring(0, 7),
                    uptimeStr
                )
            }
        } catch (ex: Exception) {
        }
        return result
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as BindingViewHolder
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * RecyclerView calls this overload whenever payloads may be present.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val holder = holder as BindingViewHolder
        bindItemPayloads(holder, position, payloads)
    }

    @SuppressLint("notifyDataSetChanged")
    fun setData(data: List<FileItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Deduplicates only against guids already in the list. It returns true when at least one item
     * was added.
     */
    fun appendItems(data: List<FileItem>): Boolean {
        val itemIds = items.map { it.guid }
        val filterData = data.filter { !itemIds.contains(it.guid) }
        if (!filterData.isNullOrEmpty()) {

            items.addAll(filterData)
            // The new rows start at the old size; e.g. 10 existing items plus 3 new gives an
            // insert at 10 with count 3.
            notifyItemRangeInserted(items.size - filterData.size, filterData.size)
        }
        return filterData.isNullOrEmpty().not()
    }

    /**
     * 有payloads的bindViewHolder，用于局部刷新
     */
    fun bindItemPayloads(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            // With no payloads, the base adapter falls back to the two-argument onBindViewHolder,
            // which does a full bindItem.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = items[position]
            val vb = holder.binding as WmGroupFileItemBinding
            // In selection mode the item's isSelected flag is copied into selectedItems. The
            // method returns before the progress and download views are touched.
            if (selectionMode) {
                val selected = item.isSelected
                if (selected) {
                    selectedItems[item.guid] = item
                } else {
                    selectedItems.remove(item.guid)
                }
                vb.selectView.isSelected = selected
                return
            }

            vb.progressBar.progress = item.prePercent
            // Unlike bindItem, this path shows the bar at 0% too and hides it only at 100.
            vb.progressBar.visibility =
                if (item.prePercent == 100) View.INVISIBLE else View.VISIBLE

            // Checks the group-file download path on disk, so the flag appears once the file
            // exists there.
            vb.downloadedFlag.visibility = if (FileUtil2.fileExists(
                    WMDiskBridge.getDownloadPath(
                        groupId,
                        item.guid,
                        DownloadType.GROUP_FILE,
                        item.fileName
                    )
                )
            ) View.VISIBLE else View.GONE
        }
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        val vb = holder.binding as WmGroupFileItemBinding
        val item = items[position]
        val uptime = item.uptime
        // The parsed header is [month label, display date], or null if uptime does not parse.
        val dateHeader = formatDateHeader(uptime)
        // 月份文本
        if (dateHeader != null) {
            // monthTv keeps its old text when the date does not parse.
            vb.monthTv.text = dateHeader[0]
        }
        // 如果是第一条或者与上一条记录的月份不同，显示月份
        if (position == 0 || dateHeader == null || formatDateHeader(items[position - 1].uptime)?.get(
                0
            ) != dateHeader[0]
        ) {
            // The header is shown for the first row, for an unparsable date, or when the previous
            // row's month label differs. The previous row's date is parsed again here for that
            // comparison.
            vb.monthLayout.visibility = View.VISIBLE
            vb.divider.visibility = View.GONE
        } else {
            vb.monthLayout.visibility = View.GONE
            vb.divider.visibility = View.VISIBLE
        }

        // 普通item显示
        vb.selectView.visibility = if (selectionMode) View.VISIBLE else View.GONE
        // The selection mark comes from selectedItems, not from item.isSelected as in the payload
        // path.
        vb.selectView.isSelected = selectedItems.keys.contains(item.guid)
        vb.avatarIv.setAvatar(
            item.userId,
            vb.avatarIv.context
        )
        vb.ownerTv.text = item.owner
        vb.fileIconIv.setImageResource(
            FileTypeUtils.getIconRes(item.fileName)
        )
        vb.fileNameTv.text = item.fileName
        vb.fileSizeTv.text = FileUtil2.formatFileSize(item.size)
        vb.dateTv.text = dateHeader?.get(1) ?: ""
        vb.progressBar.progress = item.prePercent
        // The bar shows only while a download is partway, strictly between 0 and 100.
        vb.progressBar.visibility =
            if (0 < item.prePercent && item.prePercent < 100) View.VISIBLE else View.INVISIBLE
        // The item is captured at bind time, but the position is read at click time so shifts
        // after inserts or removals are reflected.
        holder.itemView.setOnClickListener {
            // The position is read when the row is clicked.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                clickCallback(item, currentPosition)
            }
        }
        holder.itemView.setOnLongClickListener {
            longClickCallback(item)
            // Returning false leaves the long press unconsumed.
            false
        }

        vb.downloadedFlag.visibility = if (FileUtil2.fileExists(
                WMDiskBridge.getDownloadPath(
                    groupId,
                    item.guid,
                    DownloadType.GROUP_FILE,
                    item.fileName
                )
            )
        ) View.VISIBLE else View.GONE
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        // Inflated without attaching, so the RecyclerView adds the row itself.
        val vb = WmGroupFileItemBinding.inflate(inflator, parent, false)
        return BindingViewHolder(vb)
    }
}
