/*
 * Renders a recall notice row inside the notice row from BaseNoticeRow. setupContainer inflates
 * the recall layout into the parent and hides the base row's own notice text, and setupContent
 * then fills the tip text, sets whether the re-edit button shows and attaches its listeners.
 * setupContent and updateRecallVisibility use binding, so setupContainer must run first. If it has
 * not run, the access throws, and the error is caught and logged.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import databinding.BaseRowBinding
import databinding.CustomRecallRowBinding
import wind.wm.activity.chat.view.RecallTextView
import wind.wm.model.ChatMessageModel

/**
 * 自定义消息——消息撤回
 *
 */
class ChatRowCustomRecall(baseBinding: BaseRowBinding) : BaseNoticeRow(baseBinding) {
    /**
     * Assigned only in setupContainer. Every method that reads it catches the exception thrown if
     * it was never assigned.
     */
    lateinit var binding: CustomRecallRowBinding
    override fun setupContainer(parent: ViewGroup) {
        try {
            binding = CustomRecallRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            // Hides the base row's own notice text so that only the inflated recall layout shows.
            noticeBinding.tvNotice.visibility = View.GONE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowCustomRecall", e)
        }
    }

    override fun setupContent() {
        try {
            // The tip text comes from model.temp as it stands.
            binding.tvRecallTip.text = model.temp

            // Visibility is decided before the listeners are attached, from the model's current
            // msgType, bigEmoji and recallStatus.
            updateRecallVisibility()
            binding.tvReEdit.setOnHideReEditListener(object : RecallTextView.OnHideReEditListener {
                override fun onRecallShowed(model: ChatMessageModel) {
                    try {
                        // Passes the model reported by RecallTextView, which may differ from this
                        // row's model field, to adapter.refreshMessage. Its own catch keeps a
                        // failure there from escaping the callback.
                        adapter.refreshMessage(model)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "wind.wm.activity.chat.chatrow.ChatRowCustomRecall" + "\$onBindViewData\$1",
                            e
                        )
                    }
                }
            })
            binding.tvReEdit.setOnClickListener {
                try {
                    // A click passes this row's current model to the adapter's action handler.
                    adapter.getActionHandler().reEditMessage(model)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowCustomRecall", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowCustomRecall", e)
        }
    }

    // 根据消息类型和撤回状态控制重新编辑按钮的显示
    fun updateRecallVisibility() {
        try {
            // Only msgType 0 or 4 can show the re-edit button. Every other type hides it.
            if (model.msgType == 0 || model.msgType == 4) {
                // A message with a bigEmoji never shows the button, whatever its recallStatus.
                if (model.bigEmoji != null) {
                    binding.tvReEdit.visibility = View.GONE
                } else {
                    when (model.recallStatus) {
                        ChatMessageModel.RecallStatus.UNSHOW -> {
                            // For UNSHOW the decision is left to
                            // RecallTextView.setVisibleOrKeepStatus, which is given the model.
                            binding.tvReEdit.setVisibleOrKeepStatus(model)
                        }
                        ChatMessageModel.RecallStatus.SHOWING -> {
                            binding.tvReEdit.visibility = View.VISIBLE
                        }
                        // A null status is treated like SHOWED. For example, msgType 4 with no
                        // bigEmoji and a null recallStatus ends up GONE.
                        ChatMessageModel.RecallStatus.SHOWED, null -> {
                            binding.tvReEdit.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding.tvReEdit.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowCustomRecall", e)
        }
    }
}
