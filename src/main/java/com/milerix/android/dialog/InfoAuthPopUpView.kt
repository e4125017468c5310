/*
 * Shows a full-screen authorization prompt, anchored at the bottom of a BaseActivity's mainBody,
 * with a title, a description, and allow and disallow buttons. show builds the PopupWindow and
 * wraps the inflated layout in a LinearLayout container. It then wires the buttons, and each
 * button calls the AuthListener and dismisses the window. The popupWindow field alone decides
 * whether show does anything, and it is cleared on every dismissal, so the next call builds a
 * fresh window.
 */
package com.milerix.android.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.selmetix.base.BaseActivity
import com.milerix.android.LayoutIds
import com.milerix.android.ViewIds

class InfoAuthPopUpView(val context: Context) : PopupWindow.OnDismissListener {
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var container: LinearLayout? = null
    private lateinit var titleView: TextView
    private lateinit var authInfoView: TextView
    private lateinit var disallowButton: TextView
    private lateinit var allowButton: TextView
    /**
     * Optional; with no listener set, the buttons still dismiss the popup.
     */
    private var listener:AuthListener ? = null

    fun setAuthListener(listener: AuthListener) {
        this.listener = listener
    }

    fun show(title:String, info:String){
        // While a popup exists this call does nothing, so a new title and info are ignored until
        // it is dismissed.
        if (popupWindow == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            contentView = layoutInflater.inflate(LayoutIds.view_popup_info_authorization, null)
            // A tap on the layout outside the buttons closes the popup.
            contentView?.setOnClickListener { dismissPopup() }
            popupWindow = PopupWindow(context).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                isFocusable = false
                container = LinearLayout(context)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                // Qualified because inside apply a bare contentView names the PopupWindow's own
                // property; here the inflated layout is added, and the next line makes the
                // container the window's content.
                container?.addView(this@InfoAuthPopUpView.contentView, layoutParams)
                contentView = container
                isTouchable = true
                animationStyle = android.R.style.Animation_InputMethod
                setOnDismissListener(this@InfoAuthPopUpView)
                setBackgroundDrawable(BitmapDrawable())

                // The context must be a BaseActivity or this cast throws. If mainBody is null or
                // the activity is finishing, the popup is built but not shown, and popupWindow
                // is cleared so a later show builds it again.
                if ((context as BaseActivity).mainBody != null && !(context as Activity).isFinishing) {
                    showAtLocation((context as BaseActivity).mainBody, Gravity.BOTTOM, 0, 0)
                }
            }
            if (popupWindow?.isShowing != true) popupWindow = null
            // Outside apply, contentView is again the class field holding the inflated layout, so
            // the views are found there.
            contentView?.apply {
                 authInfoView = findViewById(ViewIds.tv_info)
                 titleView = findViewById(ViewIds.tv_title)
                 allowButton = findViewById(ViewIds.btn_allow)
                 disallowButton = findViewById(ViewIds.btn_disallow)

                 titleView.text = "$title  申请获得:"
                 authInfoView.text = "你的$info"

                 disallowButton.setOnClickListener {
                     listener?.onDisallow()
                     popupWindow?.dismiss()
                 }

                 allowButton.setOnClickListener {
                     listener?.onAllow()
                     popupWindow?.dismiss()
                 }
            }
        }
    }


    // 隐藏popupWindow
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onDismiss() {
        // Runs on every dismissal, including button clicks and dismissPopup, so the following show
        // builds a new window.
        popupWindow = null
    }

    interface AuthListener{
        fun onAllow()
        fun onDisallow()
    }
}
