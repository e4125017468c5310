/*
 * Shows a tip popup under a clicked view, with the tip container aligned to the view's horizontal
 * center. showTipWindow builds a focusable PopupWindow that outside touches dismiss and fills it
 * with message. It measures the content so the window can be offset and centered under the view.
 * After the first real layout, it shifts tipContainer's left margin so the container lines up with
 * the view's center wherever the window was actually placed. The window is returned so the caller
 * can dismiss it, or null if setup throws.
 */
package bond.date

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import app.config.ResourceUtils2
import welmevan.bridge.DrawableRes2
import welmevan.databinding.BankPopTipBinding
import com.blankj.utilcode.util.ScreenUtils
import com.selmetix.log.log1.Logger

class PopUpWindowUtils {
    companion object {
        fun showTipWindow(context: Context?, clickView: View, message: String?): PopupWindow? {
            try {
            val popupWindow = PopupWindow(context)
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.setBackgroundDrawable(
                ResourceUtils2.getDrawable(
                    DrawableRes2.bond_market_ncd_bank_pop_transparency
                )
            )
            popupWindow.isFocusable = true
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.update()
            val mPopTipBinding = BankPopTipBinding.inflate(LayoutInflater.from(context))
            popupWindow.contentView = mPopTipBinding.root
            mPopTipBinding.tipText.text = message
            // 获取点击控件在屏幕中的位置
            val locationInWindow = IntArray(2)
            clickView.getLocationOnScreen(locationInWindow)

            // 1. 点击控件中心在屏幕中的横坐标
            val tipViewLeft = locationInWindow[0] + clickView.width / 2

            val layoutParams = mPopTipBinding.tipContainer.layoutParams
            layoutParams as ViewGroup.MarginLayoutParams
            val widthSpec = ScreenUtils.getAppScreenWidth()
            val heightSpec = ScreenUtils.getAppScreenHeight()
            // 2. 测量pop布局，用于计算pop相对点击控件居中的偏移
            mPopTipBinding.root.measure(
                View.MeasureSpec.makeMeasureSpec(
                    widthSpec,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.AT_MOST)
            )


            // Shifting left by half the popup width and right by half the view width centers them;
            // a 200-wide popup under a 100-wide view gives -50.
            val popLeft = -mPopTipBinding.root.measuredWidth / 2 + clickView.width / 2

            mPopTipBinding.tipContainer.layoutParams = layoutParams
            // 3. 布局完成后调整tipContainer的左边距，使其对准点击控件中心

            mPopTipBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                    // Waiting for a non-zero width skips layout passes that happen before the
                    // window is sized. Removing the listener first makes the margin change run
                    // once, instead of again on the layout it triggers.
                    if (mPopTipBinding.root.width > 0) {
                        mPopTipBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // 获取 点击控件的中心距popLayout左侧 位置
                        val popLocation = IntArray(2)
                        mPopTipBinding.root.getLocationOnScreen(popLocation)
                        // 中心位置 - popLayout的空位为 = 中心到popLayout左侧距离
                        layoutParams.leftMargin = tipViewLeft - popLocation[0] - mPopTipBinding.tipContainer.width / 2

                        mPopTipBinding.tipContainer.layoutParams = layoutParams
                    }
                        } catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.PopUpWindowUtils\$Companion\$popTipMessageWindow\$1",e)
                        }
                }
            })
            // Anchors below clickView with horizontal offset popLeft, no vertical offset and
            // gravity 0.
            PopupWindowCompat.showAsDropDown(popupWindow, clickView, popLeft, 0, 0)
            return popupWindow
            } catch (e:Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.PopUpWindowUtils\$Companion",e)
            }
            return null
        }
    }
}
