package windinfo.android.bussiness.search

import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import ui.voice.VoiceTouchButton

/**
 * Hears the search screen's hold-to-talk button: a speech that ran out of time and a finger that
 * slid off the button to cancel or came back. The button itself updates its popup; this records
 * what the user did.
 */
class VoiceTouchMoveListener : VoiceTouchButton.VoiceTouchMoveListener {

    override fun voiceTimeOutEvent() {
        Logger.getInstance().writeLog(TAG, "voice search timed out")
        UserActionTracker.track(ACTION_TIMEOUT)
    }

    override fun moveToRestoreEvent() {
        Logger.getInstance().writeLog(TAG, "voice search restored")
    }

    override fun moveToCancelEvent() {
        Logger.getInstance().writeLog(TAG, "voice search about to cancel")
        UserActionTracker.track(ACTION_CANCEL)
    }

    companion object {
        private const val TAG = "windSearch"
        const val ACTION_TIMEOUT = "ACTION_SEARCH_VOICE_TIMEOUT"
        const val ACTION_CANCEL = "ACTION_SEARCH_VOICE_CANCEL"
    }
}
