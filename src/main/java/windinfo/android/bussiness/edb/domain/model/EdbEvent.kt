/*
 * One-off EDB UI events: a toast from a string resource or from literal text, and a flag for
 * whether the indicator alert may show.
 */
package windinfo.android.bussiness.edb.domain.model

import androidx.annotation.StringRes

sealed interface EdbEvent {
    data class ToastRes(@StringRes val resId: Int) : EdbEvent
    data class ToastString(var message: String) : EdbEvent

    /**
     * 显示指标数据提示Alert
     */
    data class ShowEbdAlert(val canShow: Boolean) : EdbEvent
}
