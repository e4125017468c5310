/*
 * Backs a RecyclerView that lists chat file messages for selection, mixed with header rows.
 * setData fills mList; getItemViewType sorts each element into a file row or a header, and
 * onCreateViewHolder and onBindViewHolder turn that into layouts and bound views. Taps on a row or
 * its checkbox go to the callback with the position and message. A bind that carries a payload
 * only refreshes the checkbox. Each step catches and logs its own exceptions.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import databinding.FileItemBinding
import databinding.HeaderItemBinding
import filetype.FileTypeUtils
import java.io.Serializable
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.activity.file.WMSelectFileFromType
import wind.wm.model.ChatMessageModel
import wind.wm.widget.BindingViewHolder

/**
 * 从消息中选择文件的适配器
 */
class WMSelectMessageFileAdapter(
    private val context: Context,
    val callback: (position: Int, select: Boolean, model: ChatMessageModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds mixed rows: each ChatMessageModel is a selectable file row, and any other element is a
     * header whose title is that element cast to String, or null if it is not a String.
     */
    val mList = mutableListOf<Serializable>()

    /**
     * Does the full bind for one position and is reached from the two-argument onBindViewHolder.
     * The listeners are set again on every bind, so a recycled view does not keep another row's
     * listener. Each listener holds the position and item from this bind.
     */
    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            val item = mList[position]
            if (item is ChatMessageModel) {
                val fileBinding = holder.binding as FileItemBinding
                fileBinding.nameText.text = item.fileName
                fileBinding.fileSizeText.text = FileSizeFormatter.formatSize(item.fileSize)
                Glide.with(context).load(FileTypeUtils.getIconRes(item.fileName)).into(fileBinding.fileIcon)
                fileBinding.checkBox.isSelected = item.selected

                // A row click reports select = true and a checkbox click reports select = false;
                // any change to item.selected is left to the callback.
                fileBinding.root.setOnClickListener { view ->
                    try {
                        callback.invoke(position, true, item)
                    } catch (th: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
                    }
                }
                fileBinding.checkBox.setOnClickListener { view ->
                    try {
                        callback.invoke(position, false, item)
                    } catch (th: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
                    }
                }
            } else {
                val binding = holder.binding as HeaderItemBinding
                binding.titleText.text = item as? String
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
        }
    }

    fun bindItemPayload(holder: BindingViewHolder, position: Int, payloads: MutableList<Any?>) {
        try {
            if (payloads.isEmpty()) { // 无载荷时完整绑定
                // RecyclerView.Adapter's default three-argument onBindViewHolder forwards to the
                // two-argument override, so an empty payload list ends in bindItem.
                super.onBindViewHolder(holder, position, payloads)
            } else { // 只更新选中状态
                // The payload contents are never read: any non-empty list only copies
                // item.selected to the checkbox and leaves the name, size and icon as they were.
                val item = mList[position]
                val fileBinding = holder.binding as FileItemBinding
                if (item is ChatMessageModel) {
                    fileBinding.checkBox.isSelected = item.selected
                }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            // The layout follows the type from getItemViewType: CHAT.ordinal gets the file row,
            // and every other value, including -1, gets the header.
            val viewBinding = if (viewType == WMSelectFileFromType.CHAT.ordinal) {
                FileItemBinding.inflate(LayoutInflater.from(context), parent, false)
            } else {
                HeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
            }
            return BindingViewHolder(viewBinding)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
            // Null marks the failure to onCreateViewHolder, which returns it unchanged.
            return null
        }
    }

    /*--------------------------------------------------重写----------------------------------------------------*/

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every override wraps its work in try/catch and logs through Logger, so an exception in
        // binding, typing or counting is logged instead of thrown to RecyclerView.
        try {
            bindItem(holder as BindingViewHolder, position)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        try {
            bindItemPayload(holder as BindingViewHolder, position, payloads)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
        }
    }

    override fun getItemViewType(position: Int): Int {
        try {
            val item = mList[position]
            if (item is ChatMessageModel) {
                return WMSelectFileFromType.CHAT.ordinal
            }
            // Non-file elements report -1, which createItemViewHolder turns into a header. 0 is
            // returned only when the lookup throws, for example for a position outside mList.
            return -1
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
            return 0
        }
    }

    override fun getItemCount(): Int {
        try {
            return mList.size
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return createItemViewHolder(parent, viewType)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
            return null
        }
    }

    /*--------------------------------------------------外部----------------------------------------------------*/

    fun setData(list: List<Serializable>) {
        try {
            // Clears and then copies the caller's elements, so later changes to the passed list do
            // not reach the adapter until setData runs again. notifyDataSetChanged rebinds every
            // row because no per-item diff is made.
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.adapter.WMSelectMessageFileAdapter", th)
        }
    }
}
