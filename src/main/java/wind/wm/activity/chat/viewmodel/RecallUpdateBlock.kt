/*
 * Marks the given message's recallStatus as UNSHOW and emits it on the view model's self-recall
 * flow, logging any failure.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineScope
import wind.wm.model.ChatMessageModel

class RecallUpdateBlock(private val viewModel: ChatViewModel,private val model: ChatMessageModel) {
    suspend fun invoke(scope: CoroutineScope){
        try {
            // apply changes the model in place, so the emitted object is the caller's own
            // instance.
            viewModel._selfRecallMessageFlow.emit(model.apply {
                recallStatus = ChatMessageModel.RecallStatus.UNSHOW
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$recall\$1\$1", e)
        }
    }
}
