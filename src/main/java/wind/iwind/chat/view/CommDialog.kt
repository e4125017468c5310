package wind.iwind.chat.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The chat module's confirm dialog: a message with a cancel and a confirm button (or the confirm
 * button alone). Its texts, confirm colour and confirm action come from a [Builder], handed over
 * with setBuilder / setParams / setConfig / setup and applied by build() (also setup(), refresh()).
 * Cancel just closes it; confirm closes it and then runs the confirm action with the button.
 */
class CommDialog(context: Context) : Dialog(context) {

    private var builder: Builder = Builder()
    private val messageView: TextView
    private val cancelView: TextView
    private val confirmView: TextView

    init {
        val density = context.resources.displayMetrics.density
        fun dp(v: Int) = (v * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            minimumWidth = dp(280)
        }
        messageView = TextView(context).apply {
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER
            setPadding(dp(24), dp(24), dp(24), dp(24))
        }
        root.addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        cancelView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(0, dp(14), 0, dp(14))
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        }
        confirmView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(0, dp(14), 0, dp(14))
            setOnClickListener { v ->
                dismiss()
                builder.confirmListener?.invoke(v)
            }
        }
        buttons.addView(cancelView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirmView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        build()
    }

    fun setBuilder(builder: Builder): CommDialog {
        this.builder = builder
        return this
    }

    fun setParams(builder: Builder): CommDialog = setBuilder(builder)

    fun setConfig(builder: Builder): CommDialog = setBuilder(builder)

    fun setup(builder: Builder): CommDialog = setBuilder(builder)

    /** Shows the builder's texts, colour and buttons. */
    fun build(): CommDialog {
        messageView.text = builder.messageText
        messageView.visibility = if (builder.messageText.isNullOrEmpty()) View.GONE else View.VISIBLE
        confirmView.text = builder.confirmLabel ?: context.getString(android.R.string.ok)
        confirmView.setTextColor(builder.confirmTextColor)
        cancelView.visibility = if (builder.singleButtonOnly) View.GONE else View.VISIBLE
        setCancelable(builder.isCancelableDialog)
        setCanceledOnTouchOutside(builder.isCancelableDialog)
        return this
    }

    fun setup(): CommDialog = build()

    fun refresh(): CommDialog = build()

    /** What the dialog shows and does; every setter returns the builder. */
    class Builder {
        var messageText: String? = null
        var confirmLabel: String? = null
        var confirmTextColor: Int = Color.parseColor("#1379D6")
        var confirmListener: ((View) -> Unit)? = null
        var singleButtonOnly: Boolean = false
        var isCancelableDialog: Boolean = true

        fun setMessage(message: String?) = apply { messageText = message }
        fun message(message: String?) = setMessage(message)
        fun setContent(message: String?) = setMessage(message)
        fun content(message: String?) = setMessage(message)

        fun setConfirmText(text: String?) = apply { confirmLabel = text }
        fun confirmText(text: String?) = setConfirmText(text)

        fun setConfirmColor(color: Int) = apply { confirmTextColor = color }
        fun confirmColor(color: Int) = setConfirmColor(color)

        fun setOnConfirmListener(listener: (View) -> Unit) = apply { confirmListener = listener }
        fun setConfirm(listener: (View) -> Unit) = setOnConfirmListener(listener)
        fun onConfirm(listener: (View) -> Unit) = setOnConfirmListener(listener)
        fun setOnConfirmClickListener(listener: (View) -> Unit) = setOnConfirmListener(listener)

        fun setSingleButton(single: Boolean) = apply { singleButtonOnly = single }
        fun setCancelable(cancelable: Boolean) = apply { isCancelableDialog = cancelable }

        companion object {
            @JvmStatic
            fun create() = Builder()

            @JvmStatic
            fun newInstance() = Builder()
        }
    }
}
