/*
 * Acts as a coroutine exception handler that only logs uncaught exceptions under the
 * wm_chat_message tag and never rethrows them.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import wind.wm.util.LogUtil

/**
 * The key passed in must be CoroutineExceptionHandler.Key so that coroutines look this element up
 * as their exception handler in the context.
 */
class ExceptionHandler(key: CoroutineExceptionHandler.Key):AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        try {
            LogUtil.log(
                "wm_chat_message",
                "捕获异常>>>$exception"
            )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$special\$\$inlined\$CoroutineExceptionHandler\$1", e)
        }
    }
}
