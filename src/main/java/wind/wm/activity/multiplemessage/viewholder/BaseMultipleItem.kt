/*
 * Base view holder for one message row in the multiple-message list: it binds the shared avatar,
 * time and name views of the container, then places and fills the subclass's own content view.
 * bind must run before anything that uses adapter, because the lateinit adapter and itemPosition
 * are set only there. Missing sender names are shown as the numeric id while WMNameManager fetches
 * them, and RefreshHelper then asks the adapter to redraw that row with a payload. Download clicks
 * are passed on to the adapter's click listener, and failures are logged rather than thrown.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selmetix.log.log1.Logger
import t60.ContainerBinding
import wind.net.model.response.BaseInfo
import wind.wm.activity.multiplemessage.MultipleMessageAdapter
import wind.wm.clouddisk.DownloadType
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.util.WMTimeUtil
import java.util.Date

abstract class BaseMultipleItem protected constructor(
    protected val containerBinding: ContainerBinding,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind, so it holds the position of the latest bind, not the holder's current
     * adapter position.
     */
    var itemPosition: Int = 0
        private set
    /**
     * Supplied by each subclass; when it is null no content view is attached and the content area
     * stays empty.
     */
    protected abstract val binding: ViewBinding?

    /** The item's own content view (the items name it so). */
    open fun getViewBinding(): ViewBinding? = binding

    /** Fills the item's content; the items write it as bindItem or bindData. */
    protected open fun renderContent(context: Context, model: BaseInfo) = bindItem(context, model)

    /**
     * Default chain renderContent → bindItem → bindData lets a subclass override whichever name it
     * uses; bindData does nothing by default.
     */
    open fun bindItem(context: Context, model: BaseInfo) = bindData(context, model)

    open fun bindData(context: Context, model: BaseInfo) {}

    /** Shows the download progress of the item's file (file items). */
    open fun updateProgress(context: Context, model: BaseInfo) {}

    /** The same as updateSenderName, under the name the adapter calls. */
    fun updateUserName(context: Context, model: BaseInfo) = updateSenderName(context, model)

    /** The adapter and position of the latest bind, in the form the items call. */
    fun adapter(): MultipleMessageAdapter = adapter

    fun itemPosition(): Int = itemPosition

    private fun attachContent() {
        try {
            containerBinding.container.takeIf { view -> view.childCount == 0 }?.let {
                // The childCount check stops a recycled holder from adding the same root a second
                // time, which Android would reject because the view already has a parent. If
                // getViewBinding() is null, return leaves attachContent without adding anything.
                containerBinding.container.addView(getViewBinding()?.root ?: return)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem", t)
        }
    }

    fun onMessageItemDownloadFile(
        model: BaseInfo,
        fileTag: String,
        conversationId: Int,
        sendId: Int,
        saveFileName: String,
        type: DownloadType,
        callback: ((downloadedPath: String) -> Unit?)? = null
    ) {
        try {
            // If this runs before the first bind, reading the lateinit adapter throws, and the
            // catch below logs it.
            adapter.getClickListener().download(
                model = model,
                fileTag = fileTag,
                conversationId = conversationId,
                sendId = sendId,
                saveFileName = saveFileName,
                type = type,
                callback = callback
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem", t)
        }
    }

    lateinit var adapter: MultipleMessageAdapter

    fun bind(context: Context, model: BaseInfo, adapter: MultipleMessageAdapter, position: Int) {
        try {
            // Adapter and position are stored first because renderName passes them to
            // RefreshHelper and later calls read them.
            this.adapter = adapter
            this.itemPosition = position
            renderAvatar(context, model)
            renderTime(model)
            renderName(adapter, context, model, position)
            // Attaching comes before renderContent so the content view is already inside the
            // container when it is filled. An exception in any step skips the remaining steps and
            // is only logged.
            attachContent()
            renderContent(context, model)

        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem", t)
        }
    }

    protected open fun onBindContent(context: Context, model: BaseInfo) {
        try {

        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem", t)
        }
    }

    open fun updateSenderName(context: Context, model: BaseInfo) {
        try {
            // Only a sender found in the name map changes the text, so a missing id leaves the
            // previous name shown.
            WMDataCenter.getNameInfos()[model.originalSenderId]?.let {
                containerBinding.nameTv.text = it.name
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem", t)
        }
    }

    private fun renderAvatar(context: Context, model: BaseInfo) {
        containerBinding.avatarIv.loadAvatar(model.originalSenderId, context)
    }

    private fun renderTime(model: BaseInfo) {
        // Hidden first so that a recycled holder does not keep an old time. A sendTimeStamp of 0
        // keeps it hidden, and any other value shows the formatted time.
        containerBinding.timeTv.visibility = View.GONE
        if (model.sendTimeStamp != 0L) {
            WMTimeUtil
                .let {
                    val dateStr = it.getDateFormat(it.dateTimePattern)!!
                        .format(Date(model.sendTimeStamp))
                    containerBinding.timeTv.text = it.formatFriendlyTime(dateStr, true)
                    containerBinding.timeTv.visibility = View.VISIBLE
                }
        }
    }

    private fun renderName(
        adapter: MultipleMessageAdapter,
        context: Context,
        model: BaseInfo,
        position: Int
    ) {
        // When a cached name exists the method returns right away and no fetch is started.
        WMDataCenter.getDisplayName(model.originalSenderId)?.let { name ->
            containerBinding.nameTv.text = name
            return
        }
        // Name not cached yet: show the id and refresh the item once the name is fetched
        containerBinding.nameTv.text = model.originalSenderId.toString()
        // For example, an uncached sender 1024 shows "1024" until the fetch calls RefreshHelper.
        WMNameManager.fetchUserNameInRecyclerView(
            listOf(model.originalSenderId),
            RefreshHelper(adapter, position)
        )
    }

    /**
     * A nested, not inner, class, so it keeps only the adapter and the position from bind time; if
     * rows shift before the fetch ends, it refreshes whatever row is now at that index.
     */
    class RefreshHelper(
        private val adapter: MultipleMessageAdapter,
        private val position: Int
    ) : () -> Unit {

        override fun invoke() {
            try {
                notifyUserNameChanged()
            } catch (t: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem\$RefreshHelper", t)
            }
        }

        private fun notifyUserNameChanged() {
            try {
                // A partial change with the "update_user_name" payload instead of a full rebind of
                // the row.
                adapter.notifyItemChanged(position, "update_user_name")
            } catch (t: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.multiplemessage.viewholder.BaseMultipleItem\$RefreshHelper", t)
            }
        }
    }

    companion object
}
