package infoutil

import android.content.Context
import android.view.View
import android.widget.PopupMenu

import com.blankj.utilcode.util.ClipboardUtils

import app.config.ToastUtils2
import infolist.InfoItem
import windinfo.android.brimelin.R

/**
 * The long-press menu of an info list row: it offers to copy the item's title.
 */
object LongClickMenuHelper {
    @JvmStatic
    fun show(context: Context, view: View, item: InfoItem) {
        val menu = PopupMenu(context, view)
        menu.menu.add(R.string.WM_00000094)
        menu.setOnMenuItemClickListener {
            ClipboardUtils.copyText(item.infoTitle ?: "")
            ToastUtils2.show(R.string.copy_clipboard_success)
            true
        }
        menu.show()
    }
}
