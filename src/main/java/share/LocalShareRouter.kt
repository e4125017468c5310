package share

import android.content.Context
import android.os.Bundle
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.LocalShareViewModel

/**
 * Routes content shared into the app from another app (the "/iwind/choose/localshare" jump) to the
 * chat's conversation picker: WMSelectActivity with LocalShareViewModel, which reads the image,
 * video, file or link that WindStartAppSplash put into [extras] (WMBridge.putShareExtras /
 * attachFileStream). [type] is the shared MIME type.
 */
object LocalShareRouter {
    fun route(context: Context, extras: Bundle, type: String) {
        WMSelectActivity.start(context, LocalShareViewModel::class.java, extras)
    }
}
