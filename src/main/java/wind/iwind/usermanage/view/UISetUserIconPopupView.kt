/*
 * Shows a bottom sheet with take-photo, select-photo and cancel actions and reports the choice to
 * a listener. show() builds an instance, stores the listener and calls createPopup. createPopup
 * inflates the layout, wraps it in a LinearLayout used as the popup content, shows it at the
 * bottom of the activity's mainBody, and then calls initViews to theme and wire the buttons. Every
 * action, a tap on the background, and any other dismissal close the popup and clear its
 * reference. The context must be a BaseActivity, because createPopup casts it.
 */
package wind.iwind.usermanage.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.selmetix.base.BaseActivity
import fx.R
import v7.ThemeUtils

class UISetUserIconPopupView(private val context: Context) : PopupWindow.OnDismissListener {

    private var containerLayout: LinearLayout? = null
    /**
     * Non-null only while a popup exists. createPopup refuses to build a second one, and both
     * dismissPopup and onDismiss reset it to null.
     */
    private var popupWindow: PopupWindow? = null
    private var rootView: View? = null
    private var listener: OnIconChoiceListener? = null

    companion object {
        @JvmStatic
        fun show(context: Context, listener: OnIconChoiceListener?) {
            val view = UISetUserIconPopupView(context)
            view.setListener(listener)
            view.createPopup()
        }
    }

    /**
     * Cancel only closes the popup, and the listener is not told.
     */
    private fun onCancelClick(v: View) {
        popupWindow?.dismiss()
    }

    private fun onTakePhotoClick(v: View) {
        // 2 means take photo and 1 means select photo. These are the only two values ever passed
        // to the listener.
        listener?.onIconChosen(2)
        popupWindow?.dismiss()
    }

    private fun onSelectPhotoClick(v: View) {
        listener?.onIconChosen(1)
        popupWindow?.dismiss()
    }

    private fun onBackgroundClick(v: View) {
        dismissPopup()
    }

    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun initViews() {
        // Depends on createPopup having inflated rootView already, which is why it runs only at
        // the end of createPopup.
        rootView!!.let { view ->
            // 设置背景色
            view.setBackgroundColor(
                ThemeUtils.themeResColor(
                    view.context.resources,
                    R.color.f5_share_black_bg,
                    R.color.f5_share_white_bg
                )
            )

            // 设置文字颜色
            val textColor = ThemeUtils.themeColor(Color.WHITE, Color.BLACK)

            // 取消按钮
            view.findViewById<TextView>(R.id.tv_cancel).apply {
                setOnClickListener(::onCancelClick)
                setTextColor(textColor)
            }

            // 拍照按钮
            view.findViewById<TextView>(R.id.tv_take_photo).apply {
                setOnClickListener(::onTakePhotoClick)
                setTextColor(textColor)
            }

            // 选择照片按钮
            view.findViewById<TextView>(R.id.tv_select_photo).apply {
                setOnClickListener(::onSelectPhotoClick)
                setTextColor(textColor)
            }

            // 分割线颜色
            val lineColor = ThemeUtils.themeColor(Color.BLACK, 0xFFE3E3E3.toInt())
            // The light divider color is written as a hex literal above Int range, so Kotlin types
            // it as Long and toInt() is needed. The same color is applied to both divider lines.
            view.findViewById<View>(R.id.view_divider_line1).setBackgroundColor(lineColor)
            view.findViewById<View>(R.id.view_divider_line2).setBackgroundColor(lineColor)
        }
    }

    fun setListener(listener: OnIconChoiceListener?) {
        this.listener = listener
    }

    private fun createPopup() {
        // Guards against building a second popup on the same instance.
        if (popupWindow != null) return

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent drops the root's XML layout params, so the container below
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        rootView = inflater.inflate(R.layout.view_popup_set_user_icon, null)

        // 设置背景点击监听
        rootView!!.setOnClickListener(::onBackgroundClick)

        // 创建容器布局
        containerLayout = LinearLayout(context).apply {
            addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // 创建PopupWindow
        popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isFocusable = true
            // Together with the non-null background drawable set below, this lets a touch outside
            // the content dismiss the popup.
            isOutsideTouchable = true
            // Replaces the content passed to the constructor, so rootView is displayed inside
            // containerLayout.
            contentView = containerLayout
            animationStyle = android.R.style.Animation_InputMethod
            setOnDismissListener(this@UISetUserIconPopupView)
            setBackgroundDrawable(BitmapDrawable())
        }

        // 显示在底部
        (context as BaseActivity).let { activity ->
            activity.mainBody?.let {
                // If mainBody is null or the activity is finishing, the popup is built but never
                // shown, and initViews still runs.
                if (!activity.isFinishing){
                    popupWindow!!.showAtLocation(activity.mainBody, Gravity.BOTTOM, 0, 0)
                }
            }
        }

        initViews()
    }

    /**
     * Called by PopupWindow on every dismissal, including outside touches. Clearing the field lets
     * createPopup build a new popup on this instance.
     */
    override fun onDismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    interface OnIconChoiceListener {
        /**
         * type is 1 for select photo and 2 for take photo.
         */
        fun onIconChosen(type: Int)
    }
}
