/*
 * Shows a tip toast near the top of the screen and records in shared preferences, under
 * "doc_page_style_tip", that it was shown.
 */
package live.document

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.toast.PUIToast
import resources.LayoutRes2
import utils.SpHelper

object DocPageStyleTip {

    fun isStyleTipShown() = SpHelper.getInstance().getBoolean("doc_page_style_tip", false)

    @SuppressLint("InflateParams")
    fun showStyleTip(context: Context) {
        PUIToast.showTopToast(LayoutInflater.from(context)
                .inflate(LayoutRes2.lib_live_toast_doc_page_tip, null),
                true, 0, SizeUtils.dp2px(90f))
        // showStyleTip never reads this flag, so checking isStyleTipShown first is up to the
        // caller.
        SpHelper.getInstance().putBoolean("doc_page_style_tip", true)
    }
}
