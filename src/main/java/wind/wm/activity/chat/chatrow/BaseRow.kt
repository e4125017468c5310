/*
 * Lays out a chat row. The constructor adds the subclass's content view to the shared container.
 * bind stores the model, adapter and context, toggles the new-message hint, decides the time
 * header and then lets the subclass fill its content. The header compares this message's date with
 * the previous message's date in the adapter's mList. Each public step catches and logs its
 * failures, so a failing row stays partly bound instead of crashing the list.
 */
package wind.wm.activity.chat.chatrow

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import adapters.ChatListAdapter

import com.selmetix.log.log1.Logger

import databinding.BaseRowBinding

import wind.wm.model.ChatMessageModel
import wind.wm.util.WMTimeUtil

abstract class BaseRow(
    private val baseBinding: BaseRowBinding
) : RecyclerView.ViewHolder(baseBinding.root) {

    /**
     * Set by bind, while update replaces only model, so adapter and context keep their values from
     * the last bind and must be bound before updateTimeHeader or a subclass reads them.
     */
    lateinit var adapter: ChatListAdapter
    lateinit var context: Context
    lateinit var model: ChatMessageModel
    private var newMsgHintShown: Boolean = false
    var multipleState: Boolean = false
        private set

    init {
        // createView runs from the base constructor, before a subclass's own property initializers
        // have run; a null result adds nothing.
        createView(baseBinding.container)?.let { baseBinding.container.addView(it) }
    }

    fun bind(
        model: ChatMessageModel,
        showNewMsgHint: Boolean,
        adapter: ChatListAdapter,
        multipleState: Boolean,
    ) {
        this.runCatching {
            // Model and adapter are assigned first because updateTimeHeader and bindContent read
            // them.
            this.model = model
            this.newMsgHintShown = showNewMsgHint
            this.adapter = adapter
            this.context = adapter.context
            this.multipleState = multipleState
            baseBinding.newHint.visibility = if (showNewMsgHint) {
                View.VISIBLE
            } else {
                View.GONE
            }
            updateTimeHeader()

            bindContent()
            baseBinding.root.setOnClickListener { view ->
                handleClick(adapter, view)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(BaseRow::class.java.name, it)
        }
    }

    abstract fun bindContent()

    abstract fun createView(parent: ViewGroup): View?

    fun updateTimeHeader() {
        this.runCatching {
            // Position of the last message in the list with the same tag as this row's model
            val iterator = adapter.mList.listIterator(adapter.mList.size)
            var index = -1
            while (iterator.hasPrevious()) {
                if (iterator.previous().msgTag == model.msgTag) {
                    // After previous() returns a match, nextIndex() is that match's index, so a
                    // match at position 3 gives index 3.
                    index = iterator.nextIndex()
                    break
                }
            }
            // When no message carries this tag, the header keeps whatever visibility an earlier
            // bind left.
            if (index != -1) {
                if (index == 0) {
                    baseBinding.time.text = WMTimeUtil.formatFriendlyTime(model.msgDate, true)
                    baseBinding.time.visibility = View.VISIBLE
                } else if (shouldShowTimeHeader(index)) {
                    baseBinding.time.text = WMTimeUtil.formatFriendlyTime(model.msgDate, true)
                    baseBinding.time.visibility = View.VISIBLE
                } else {
                    baseBinding.time.visibility = View.GONE
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog(BaseRow::class.java.name, it)
        }
    }

    // True when more than 60 seconds passed since the previous message
    fun shouldShowTimeHeader(position: Int): Boolean {
        try {
            // For position 0, getOrNull(-1) gives null, so there is no header.
            val prevModel = adapter.mList.getOrNull(position - 1) ?: return false
            // Both dates are cut to whole seconds, so a gap of exactly 60 seconds shows no header
            // and 61 seconds does.
            val currentTime = WMTimeUtil.parseMillis(model.msgDate) / 1000
            val prevTime = WMTimeUtil.parseMillis(prevModel.msgDate) / 1000
            val diff = currentTime - prevTime
            return diff > 60
        } catch (e: Exception) {
            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseRow::class.java.name, e)
            return false
        }
    }

    open fun update(updateModel: ChatMessageModel) {
        this.runCatching {
            this.model = updateModel
        }.onFailure {
            Logger.getInstance().tryCatchLog(BaseRow::class.java.name, it)
        }
    }

    companion object {
        /**
         * Failures from onRowClick are logged and swallowed.
         */
        private fun handleClick(adapter: ChatListAdapter, view: View) {
            try {
                adapter.onRowClick.invoke()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(BaseRow::class.java.name, e)
            }
        }
    }
}
