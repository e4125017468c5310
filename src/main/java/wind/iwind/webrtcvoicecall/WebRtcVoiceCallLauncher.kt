/*
 * Opens the WebRTC voice call screen for a chat partner, but only when the voice call extend-menu
 * feature is enabled.
 */
package wind.iwind.webrtcvoicecall

import android.content.Context

import wind.wm.model.ExtendFunVoiceCall
import wind.wm.util.WMExtendMenuUtil

object WebRtcVoiceCallLauncher {

    fun startVoiceCall(
        context: Context,
        toChatUserid: Int,
        toChatUsername: String?,
        realPhone: String?
    ) {
        val isVoiceCallEnable = WMExtendMenuUtil.isExtendMenuEnabled(
            ExtendFunVoiceCall
        )
        // When the feature is disabled, nothing is opened and nothing is reported to the caller.
        if (isVoiceCallEnable) {
            WebRtcVoiceCallActivity.start(
                context,
                toChatUserid,
                toChatUsername,
                realPhone
            )
        }
    }
}
