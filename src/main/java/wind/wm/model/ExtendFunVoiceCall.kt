/*
 * Adds a voice-call entry to the chat extension menu by supplying its icon and title. On click it
 * requests microphone permission, then starts a WebRTC voice call for the conversation, passing
 * the name and mobile on unchanged.
 */
package wind.wm.model

import android.content.Context
import res.R
import app.res.StringRes2
import resource.ConfigResource
import wind.iwind.webrtcvoicecall.WebRtcVoiceCallLauncher
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.ResourceUtils2

//附加功能 - 语音通话
object ExtendFunVoiceCall : ChatMessage {
    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_voice_call_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.attach_voice_call)!!
    }

    fun click(context: Context, conversationId: Int, name: String?, mobile: String?) {
        PermissionHelper.requestPermission(context, PermissionType.RECORD_AUDIO) {
            // If permission is refused, the click ends without any message.
            if (it) {
                WebRtcVoiceCallLauncher.startVoiceCall(context, conversationId, name, mobile)
            }
        }
    }
}
