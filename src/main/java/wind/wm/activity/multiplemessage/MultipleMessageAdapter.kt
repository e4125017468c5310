/*
 * Shows a list of BaseInfo records in a RecyclerView, picking a holder subclass from each record's
 * type code. setData replaces the list and redraws every row; onCreateViewHolder goes through
 * createItemHolder, and onBindViewHolder goes through bindItem, which passes the adapter itself to
 * the holder so the holder can read the conversation id, message tag, chat type and click
 * listener. refreshItem redraws one row with a payload, and bindPartial sends known payload
 * strings to the holder's narrower update methods instead of a full bind.
 */
package wind.wm.activity.multiplemessage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ContainerBinding
import wind.net.model.response.BaseInfo
import wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem
import wind.wm.activity.multiplemessage.viewholder.FileDownloader
import wind.wm.activity.multiplemessage.viewholder.MultipleItemFile
import wind.wm.activity.multiplemessage.viewholder.MultipleItemImage
import wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple
import wind.wm.activity.multiplemessage.viewholder.MultipleItemText
import wind.wm.activity.multiplemessage.viewholder.MultipleItemVideo

class MultipleMessageAdapter(
    private val context: Context,
    private val outConversationId: Int,
    private val outMsgTag: String,
    private val outChatType: Int,
    private val multipleItemClickListener: FileDownloader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position lookup; only setData changes it.
     */
    private val items: MutableList<BaseInfo> = mutableListOf()

    companion object {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        fun inflateContainer(
            parent: ViewGroup
        ): ContainerBinding = ContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    fun getClickListener(): FileDownloader = multipleItemClickListener
    fun getChatType(): Int = outChatType
    fun getContext(): Context = context
    override fun getItemCount(): Int = items.size
    /**
     * A position outside the list gives 0, which createItemHolder treats as text.
     */
    override fun getItemViewType(position: Int): Int = this.items.getOrNull(position)?.type ?: 0
    fun getConversationId(): Int = outConversationId
    fun getMsgTag(): String = outMsgTag

    /** The record's conversation, message tag and chat type, in the form the items call. */
    fun conversationId(): Int = outConversationId

    fun msgTag(): String = outMsgTag

    fun chatType(): Int = outChatType

    /**
     * Finds the row with BaseInfo equality, so only the first matching record is redrawn, and
     * nothing happens when the model is not in the list. The payload should be one of the strings
     * bindPartial checks, or the row gets no update.
     */
    fun refreshItem(model: BaseInfo, payload: Any? = null) {
        val indexOf = items.indexOf(model)
        if (indexOf != -1) notifyItemChanged(indexOf, payload)
    }

    fun bindItem(holder: BaseMultipleItem, position: Int) = holder.bind(getContext(), items[position], this, position)

    /**
     * With no payloads, the base adapter falls back to the two-argument onBindViewHolder, so the
     * row gets a full bindItem. Otherwise only the first payload is read, and an unknown value
     * leaves the row as it is. For example, refreshItem(model, "update_file_download_process")
     * only calls updateProgress.
     */
    fun bindPartial(holder: BaseMultipleItem, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else when (payloads[0]) {
            "update_file_download_process" -> holder.updateProgress(context, items[position])
            "update_user_name" -> holder.updateUserName(context, items[position])
        }
    }

    /**
     * Every holder wraps a freshly inflated shared container and uses its root as the item view.
     * Unknown type codes fall back to the text holder.
     */
    fun createItemHolder(parent: ViewGroup, viewType: Int): BaseMultipleItem {
        val containerBinding = inflateContainer(parent)
        val container = containerBinding.root
        return when (viewType) {
            1 -> MultipleItemImage(containerBinding, container)
            12 -> MultipleItemFile(containerBinding, container)
            24 -> MultipleItemVideo(containerBinding, container)
            4 -> MultipleItemText(containerBinding, container)
            21 -> MultipleItemMultiple(containerBinding, container)
            else -> MultipleItemText(containerBinding, container)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemHolder(parent, viewType)

    /**
     * The cast holds because every holder is created by createItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as BaseMultipleItem, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        bindPartial(holder as BaseMultipleItem, position, payloads)

    /**
     * The caller's elements are copied into the backing list, so later changes to the caller's
     * list don't show up until setData is called again.
     */
    fun setData(list: List<BaseInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
