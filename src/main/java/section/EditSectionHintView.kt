package section

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * The hint that a security went into a watchlist group ("已添加到"group""), shown for a moment at
 * the bottom of the screen after the F9 tool bar adds it; made once for the bar's security and
 * shown again on each later add.
 */
class EditSectionHintView(context: Context, val windCode: String) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun showHint(hint: String) {
        text = hint
        val toast = Toast(context.applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = this
        toast.show()
    }
}
