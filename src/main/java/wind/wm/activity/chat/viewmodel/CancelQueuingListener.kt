/*
 * Handles the reply to a request that cancels online-service queuing. render casts the raw result
 * and passes it to onCancelResponse. On a zero returnCode that method toasts one string and runs
 * onCancelled; otherwise it toasts another string followed by the code. onError toasts that second
 * string alone, and each entry point catches and logs its own throwables.
 */
package wind.wm.activity.chat.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.listener.DefaultObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token
import app.config.ResourceUtils2
import app.res.StringRes2
import wind.wm.activity.onlineservice.request.OnlineBaseResponse

class CancelQueuingListener(private val onCancelled: () -> Unit) : DefaultObjectListener() {
    fun onCancelResponse(it: OnlineBaseResponse?) {
        try {
            // A null response leaves returnCode null, so this check fails and the toast ends with
            // code=null; onCancelled runs only on an exact zero.
            if (it?.returnCode == 0.toShort()) {
                ToastUtils.showLong(ResourceUtils2.getString(StringRes2.WM_00000269))
                onCancelled()
            } else {
                ToastUtils.showLong("${ResourceUtils2.getString(StringRes2.WM_00000270)}code=${it?.returnCode}")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$cancelOnlineServiceQueuing\$1",
                e
            )
        }
    }

    override fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?) {
        try {
            ToastUtils.showLong(ResourceUtils2.getString(StringRes2.WM_00000270))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$cancelOnlineServiceQueuing\$1",
                e
            )
        }
    }

    override fun render(t: Any?) {
        try {
            // A result of any other type throws ClassCastException here, which is logged with no
            // toast and no onCancelled call.
            onCancelResponse(t as OnlineBaseResponse?)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$cancelOnlineServiceQueuing\$1",
                e
            )
        }
    }
}
