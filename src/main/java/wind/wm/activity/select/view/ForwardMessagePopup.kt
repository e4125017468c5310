/*
 * Shows a bottom popup for forwarding a message. show fills in the recipient's avatar and name,
 * stores the callback and opens the popup at the bottom of the given view. Either send button
 * passes the current text of msgEt to that callback, while close and cancel only dismiss. While
 * the popup is open, the host activity window is dimmed to 0.4 alpha, and dismiss restores it to
 * 1.
 */
package wind.wm.activity.select.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.res.StyleIds
import util.ActionIds
import util.AxisTextLabels
import databinding.PopupForwardMessageBinding
import wind.wm.widget.WMAvatarView

class ForwardMessagePopup(private val activity: Activity) : PopupWindow(activity) {

    private val binding: PopupForwardMessageBinding =
        PopupForwardMessageBinding.inflate(LayoutInflater.from(activity), null, false)

    /**
     * show sets this callback. If the popup is opened any other way, the send buttons do nothing.
     */
    private var callback: ((msg: String) -> Unit)? = null

    init {
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        contentView = binding.root
        animationStyle = StyleIds.timepopwindow_anim_style

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        binding.sendBtn.setOnClickListener {
            // Sending does not dismiss the popup, so the caller must close it.
            callback?.invoke(binding.msgEt.text.toString())
        }
        binding.sendBtn2.setOnClickListener {
            callback?.invoke(binding.msgEt.text.toString())
        }
        // Pans the window so the input stays visible above the soft keyboard.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        val bottomSheetContainer = binding.root

        // The listener on the root shows sendBtn2 only while the keyboard is reported visible.
        ActionIds(bottomSheetContainer).apply {
            setListener(object : ActionIds.KeyboardListener {
                override fun onKeyboardChanged(isVisible: Boolean, keyboardHeight: Int) {
                    binding.sendBtn2.visibility = if (isVisible) View.VISIBLE else View.GONE
                    AxisTextLabels.setActive(binding.msgEt, isVisible)
                    AxisTextLabels.setActive(binding.sendBtn2, isVisible)
                }
            })
            start()
        }
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The dimming runs after super, once the popup is attached.
        setWindowAlpha(0.4f)
        isFocusable = true
    }

    override fun dismiss() {
        super.dismiss()
        // Restores full opacity whenever the popup closes through dismiss.
        setWindowAlpha(1f)
    }

    fun setWindowAlpha(alpha: Float) {
        // Values outside 0 to 1 are ignored and leave the window unchanged.
        if (alpha < 0 || alpha > 1) {
            return
        }
        val lp = activity.window.attributes
        lp.alpha = alpha
        // Only exactly 1f clears the dim flag; any other accepted value sets it.
        if (alpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Assigning the attributes back applies the changed alpha.
        activity.window.attributes = lp
    }

    fun show(view: View, id: Int, name: String, callback: (msg: String) -> Unit) {
        binding.avatar.setAvatar(id, activity)
        binding.nameTv.text = name

        // The callback is stored before showing, so a send can never see the previous one.
        this.callback = callback
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
