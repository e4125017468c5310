/*
 * Opens the select screen with the forward-original-message view model, handing over the encoded
 * body and its label.
 */
package wind.wm.handler

import android.content.Context
import android.os.Bundle
import com.selmetix.log.log1.Logger
import d10.ShareHandler2
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardOriginalMessageViewModel

fun ShareHandler2.shareForward(context: Context, originalMessage: String, log: String) {
    kotlin.runCatching {
        WMSelectActivity.launcher.launch(context, ForwardOriginalMessageViewModel::class.java, Bundle().apply {
            // Both strings go under the "bundle_inside" key as one serializable Pair, and a launch
            // failure is only logged.
            putSerializable("bundle_inside", Pair(originalMessage, log))
        })
    }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunNewsMessageHandlerImplKt", it) }
}
