package com.milerix.android.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import sharemodel.ShareContent

/**
 * Shares a link through the system's share sheet (the chat apps' own share SDKs are not in this
 * build).
 */
object ShareDialogHelper {
    /** Opens the share sheet with content's title, text and url; false when there is nothing to share. */
    @JvmStatic
    fun showShare(context: Context?, content: ShareContent?): Boolean {
        if (context == null || content == null) return false
        val text = content.toShareText()
        if (text.isEmpty()) return false
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, content.title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, content.title)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
        return true
    }

    /** Shares a live news item (LiveNewsShareDialog); a context that is no screen shares nothing. */
    @JvmStatic
    fun show(context: Context?, item: LiveNewsShareHelper.ShareDataItem?) {
        if (context is Activity) LiveNewsShareDialog.show(context, item)
    }
}
