package wind.wm.activity.select.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.config.ResourceUtils2
import app.res.StringRes2
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType

/**
 * Forwards one image, given under "bundle_inside" as a Uri (an edited picture) or as a path (a
 * shared picture), to the picked conversation as an image message.
 */
class ForwardImageFileViewModel : ForwardViewModel() {

    override fun startForward(context: Context, conversationId: Int, bundle: Bundle) {
        @Suppress("DEPRECATION")
        val image = when (val inside = bundle.get("bundle_inside")) {
            is Uri -> inside.toString()
            is String -> inside
            else -> null
        }
        if (image.isNullOrEmpty()) {
            postResult(false, ResourceUtils2.getString(StringRes2.WM_00000270))
            return
        }
        setConversationId(conversationId)
        sendImageVideoItemized(
            context,
            false,
            listOf(WMMediaPickerFileInfo(image, "", "", WMMediaPickerFileType.IMAGE))
        )
        postResult(true, ResourceUtils2.getString(StringRes2.wm_forward_sent))
    }
}
