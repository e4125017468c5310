package sa0

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView

/**
 * The whole text of a quoted message, over the chat in a full-screen light page; a tap anywhere
 * closes it.
 */
class QuoteTextDialog(context: Context, private val text: CharSequence) :
    Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            this.text = this@QuoteTextDialog.text
            setTextColor(Color.rgb(0x33, 0x33, 0x33))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextIsSelectable(false)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            setOnClickListener { dismiss() }
        }
        val scrollView = ScrollView(context).apply {
            isFillViewport = true
            addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setOnClickListener { dismiss() }
        }
        setContentView(scrollView)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
