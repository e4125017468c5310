/*
 * Shows image and video search results as a flat list that mixes section titles and messages: each
 * String element becomes a title row, and anything else becomes an image row bound to a
 * ChatMessageModel. setData swaps the whole list and redraws it, and updateImageItem refreshes one
 * row found by msgTag. No progress payload is passed, so every update rebinds the row in full.
 * Each override logs any Throwable and returns a default.
 */
package wind.wm.activity.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.ImageItemBinding
import databinding.TitleItemBinding
import wind.wm.activity.search.WMSearchTypesActivity.SearchMessageType
import wind.wm.activity.search.viewholder.FileActionCallback
import wind.wm.activity.search.viewholder.ImageMessageViewHolder
import wind.wm.activity.search.viewholder.WMSearchTitleViewHolder
import wind.wm.model.ChatMessageModel

class ImageMessageAdapter(
    private val context: Context,
    val searchItemListener: FileActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds title Strings and message models in display order; setData is the path that also tells
     * the view about changes.
     */
    val mList = mutableListOf<Any>()

    override fun getItemCount(): Int {
        try {
            return mList.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
            return 0
        }
    }

    /**
     * The element type alone picks the row: a String gives the title type, and everything else
     * gives the image/video type, which binding then casts to ChatMessageModel.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            return when (mList[position]) {
                is String -> SearchMessageType.TITLE.type
                else -> SearchMessageType.IMAGE_VIDEO.type
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
            return 0
        }
    }

    /**
     * Any view type other than the title type inflates an image row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return if (viewType == SearchMessageType.TITLE.type) {
                val binding = TitleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                WMSearchTitleViewHolder(binding)
            } else {
                val binding = ImageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageMessageViewHolder(binding)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
            return null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = mList[position]
            when (item) {
                is String -> {
                    val titleHolder = holder as WMSearchTitleViewHolder
                    titleHolder.bindTitle(item)
                }

                else -> {
                    val viewHolder = holder as ImageMessageViewHolder
                    val msg = item as ChatMessageModel
                    // The holder receives the message together with this adapter.
                    viewHolder.bindData(msg, this)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
        }
    }

    /**
     * Copies the given elements into mList and redraws every row.
     */
    fun setData(list: List<Any>) {
        try {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
        }
    }

    /**
     * Matching on msgTag lets a fresh model for the same message find the stored entry. Only the
     * first match is refreshed, and an unknown tag does nothing. Because no payload is given, the
     * row goes through the full onBindViewHolder again.
     */
    fun updateImageItem(model: ChatMessageModel) {
        try {
            val index = mList.indexOfFirst {
                it is ChatMessageModel && it.msgTag == model.msgTag
            }
            if (index != -1) {
                notifyItemChanged(index)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchImageMessageAdapter", e)
        }
    }
}
