/*
 * Offers a chat message for re-editing after a recall attempt and, after a fixed delay, marks it
 * as shown and tells a listener. setVisibleOrKeepStatus makes the view visible, schedules a task
 * from createHideTask and sets the model to SHOWING. When the task runs, it wraps the model in a
 * Message and hands it to the handler callback. That callback sets the model to SHOWED and
 * notifies the listener registered through setOnHideReEditListener. The listener field is the
 * state shared between registration and the delayed callback.
 */
package wind.wm.activity.chat.view

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selmetix.log.log1.Logger
import messaging.AsyncRunner
import wind.wm.model.ChatMessageModel

/**
 * 这里主要现实用户尝试撤回的消息 2分钟内倒计时用 用户可以重新编辑消息
 */
class RecallTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var listener: OnHideReEditListener? = null

    /**
     * The hide task calls handleMessage itself rather than queueing the message, so this runs on
     * whatever thread runs the task. That is the view's thread when the task is posted with
     * postDelayed. A non-ChatMessageModel obj causes a ClassCastException, which is caught and
     * logged.
     */
    private val handler = AsyncRunner.MessageCallback { msg: Message ->
        try {
            val model = msg.obj as ChatMessageModel
            model.recallStatus = ChatMessageModel.RecallStatus.SHOWED
            listener?.onRecallShowed(model)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.RecallTextView", e)
        }
    }

    fun createHideTask(model: ChatMessageModel): Runnable? {
        return try {
            Runnable {
                try {
                    val message = Message.obtain()
                    message.obj = model
                    handler.handleMessage(message)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.RecallTextView", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.RecallTextView", e)
            null
        }
    }

    interface OnHideReEditListener {
        fun onRecallShowed(model: ChatMessageModel)
    }

    fun setOnHideReEditListener(v: OnHideReEditListener?) {
        try {
            listener = v
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.RecallTextView", e)
        }
    }

    fun setVisibleOrKeepStatus(model: ChatMessageModel) {
        try {
            visibility = VISIBLE
            // 120000 ms is two minutes. Each call posts its own task, and the status becomes
            // SHOWING only after the post returns without throwing.
            postDelayed(createHideTask(model), 120000)
            model.recallStatus = ChatMessageModel.RecallStatus.SHOWING
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.RecallTextView", e)
        }
    }
}
