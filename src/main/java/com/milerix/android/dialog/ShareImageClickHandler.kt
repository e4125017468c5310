package com.milerix.android.dialog

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils

/**
 * What a tap on the share picture of the news detail share dialog does: shares the item it shows
 * (LiveNewsShareDialog, the system's share sheet), from the context's activity or else the top one.
 */
object ShareImageClickHandler {
    fun onImageClick(context: Context, item: LiveNewsShareHelper.ShareDataItem?) {
        val activity = context as? Activity ?: ActivityUtils.getTopActivity()
        LiveNewsShareDialog.show(activity, item)
    }
}
