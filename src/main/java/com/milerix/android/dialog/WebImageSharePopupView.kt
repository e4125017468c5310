/*
 * Shows a bottom share menu for a web image in a focusable PopupWindow, with four labelled actions
 * and a cancel entry. show inflates the layout and wraps it in a LinearLayout container that
 * becomes the window's content. It then anchors the window to an activity resolved from the
 * context and sets the labels and click handlers. Each action calls the ShareActionListener and
 * dismisses, and every dismissal clears popupWindow through onDismiss, so the next show builds a
 * new window.
 */
package com.milerix.android.dialog

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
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

class WebImageSharePopupView(val context: Context) : PopupWindow.OnDismissListener {
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var container: LinearLayout? = null
    /**
     * Optional; without it the action entries only dismiss the menu.
     */
    private var listener: ShareActionListener? = null

    fun setShareActionListener(listener: ShareActionListener) {
        this.listener = listener
    }

    fun show(wx:String,wxFriends:String,photo:String, qrCode:String){
        // While a menu exists the call does nothing, so new labels are ignored until it is
        // dismissed.
        if (popupWindow == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            contentView = layoutInflater.inflate( LayoutIds.view_popup_web_img_share, null)
            // 最外面的布局
            container = LinearLayout(context).apply {
                addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            // The inflated layout passed to the constructor is replaced by the container below, so
            // the container is what the window shows.
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isFocusable = true
                // Focusable and outside-touchable, so a tap outside the menu dismisses it.
                isOutsideTouchable = true
                setContentView(container)

                animationStyle = android.R.style.Animation_InputMethod
                setOnDismissListener(this@WebImageSharePopupView)
                setBackgroundDrawable(BitmapDrawable())
                // The popup is shown only for a BaseActivity with mainBody set, or a
                // MutableContextWrapper around a live Activity. Any other context builds the popup
                // without showing it, and popupWindow is cleared afterwards.
                when (context) {
                     is BaseActivity -> {
                        if (context.mainBody != null &&  context is Activity && !context.isFinishing) {
                            showAtLocation( context.mainBody, Gravity.BOTTOM, 0, 0)
                        }
                    }
                    is MutableContextWrapper -> {
                        val baseContext = context.baseContext
                        if (baseContext is Activity && !baseContext.isFinishing) {
                            // The inner context shadows the wrapper: a BaseActivity anchors to
                            // mainBody only when that is set, and any other Activity anchors to
                            // its window's decor view.
                            when (val context = context.baseContext){
                                is BaseActivity -> if (context.mainBody != null) showAtLocation(context.mainBody , Gravity.BOTTOM, 0, 0)
                                is Activity -> showAtLocation(context.window.decorView , Gravity.BOTTOM, 0, 0)
                            }
                        }
                    }
                }
            }
            // Here contentView is the class field holding the inflated layout, which the container
            // wraps, so the entries are found in it.
            contentView?.apply {
                 val tvWeChat = findViewById<TextView>(ViewIds.tv_wechat)
                tvWeChat.text = wx
                tvWeChat.setOnClickListener {
                    listener?.onWechat()
                    popupWindow?.dismiss()
                }
                val tvWeChatFriends = findViewById<TextView>(ViewIds.tv_wechat_friends)
                tvWeChatFriends.text = wxFriends
                tvWeChatFriends.setOnClickListener {
                    listener?.onWechatFriends()
                    popupWindow?.dismiss()
                }
                val tvSavePhoto = findViewById<TextView>(ViewIds.tv_save_phone)
                tvSavePhoto.text = photo
                tvSavePhoto.setOnClickListener {
                    listener?.onSavePhoto()
                    popupWindow?.dismiss()
                }
                val tvQRCode = findViewById<TextView>(ViewIds.tv_qrcode)
                tvQRCode.text = qrCode
                tvQRCode.setOnClickListener {
                    listener?.onQrCode()
                    popupWindow?.dismiss()
                }
                val tvCancel = findViewById<TextView>(ViewIds.tv_cancel)
                // Cancel only dismisses and calls no listener method.
                tvCancel.setOnClickListener { popupWindow?.dismiss() }

            }
            if (popupWindow?.isShowing != true) popupWindow = null
        }
    }


    override fun onDismiss() {
        // Runs for action clicks, cancel and outside taps alike.
        popupWindow = null
    }

    interface ShareActionListener{
        fun onWechat()
        fun onWechatFriends()
        fun onSavePhoto()
        fun onQrCode()
    }
}
