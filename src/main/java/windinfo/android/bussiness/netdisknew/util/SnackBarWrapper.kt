/*
 * Shows a custom view as a short-lived overlay on a CoordinatorLayout, using a Snackbar with an
 * empty message as the host. createSnackBar must run first, because positionAboveBottom and
 * setCustomView both read the stored snackbar and fail, with the error logged, when it is null.
 * The snackbar background is made transparent and its default content is swapped for the given
 * view, so only that view is seen. Its top margin is set from the layout's current height. show()
 * does nothing until a snackbar exists.
 */
package windinfo.android.bussiness.netdisknew.util

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.selmetix.log.log1.Logger

class SnackBarWrapper {
    var snackbar: Snackbar? = null
    /**
     * Calling it again replaces the stored snackbar. Any earlier one is not dismissed here.
     */
    fun createSnackBar(coveredView: CoordinatorLayout, customView: View) {
        try {
            // Make a SnackBar with short duration and empty message
            snackbar = Snackbar.make(coveredView, "", Snackbar.LENGTH_SHORT)
            // 0.15 places the snackbar's top edge 15% of the height above the bottom of
            // coveredView.
            positionAboveBottom(coveredView, 0.15)
            setCustomView(customView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.SnackBarWrapper", e)
        }
    }

    /**
     * 设置SnackBar 在覆盖布局的位置，比如覆盖在底部时，距离底部的比例
     *
     * @param coveredView               被覆盖的布局，该布局必须是 CoordinatorLayout
     * @param ratioDistanceFromBottom 为 0 时完全位于底部，取值范围是0-1
     */
    fun positionAboveBottom(coveredView: CoordinatorLayout, ratioDistanceFromBottom: Double) {
        try {
            val layout = snackbar!!.view
            layout.setBackgroundColor(Color.TRANSPARENT)
            val params = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            // For example, height 1000 and ratio 0.15 give a topMargin of 850. Before layout the
            // height is 0, so the margin becomes 0.
            params.topMargin = (coveredView.height * (1 - ratioDistanceFromBottom)).toInt()
            layout.layoutParams = params
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.SnackBarWrapper", e)
        }
    }

    /**
     * 自定义 SnackBar的布局
     *
     * @param view 要自定义的 布局
     */
    fun setCustomView(view: View) {
        try {
            // The cast assumes Snackbar's own layout type. Any other view throws, and the error is
            // logged.
            val layout = snackbar!!.view as Snackbar.SnackbarLayout
            // Index 0 is taken to be the default content view. It is replaced so the custom view
            // takes its place.
            layout.removeViewAt(0)
            layout.addView(view, 0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.SnackBarWrapper", e)
        }
    }

    /**
     * 显示 SnackBar
     */
    fun show() {
        try {
            // Does nothing if createSnackBar has not run or has failed.
            if (snackbar != null) snackbar!!.show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.SnackBarWrapper", e)
        }
    }
}
