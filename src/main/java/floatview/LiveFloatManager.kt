package floatview

import com.selmetix.lib.active.data.AudioFloatData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import floating.PipFloatHelper
import value.Index

/**
 * The live's floating (small window) player. Showing it hands the audio's data to the float
 * helper that the app's host sets (none: no window is drawn, the sound plays on in the media
 * service). Dismissing it hides that window and tells the small window page and a full screen
 * player that another room opens (value.Index on the default channel), and they close.
 */
class LiveFloatManager private constructor() {

    private var floatHelper: PipFloatHelper? = null

    /** The audio the floating player shows now; null when none floats. */
    var current: AudioFloatData? = null
        private set

    fun setFloatHelper(helper: PipFloatHelper?) {
        floatHelper = helper
    }

    fun show(data: AudioFloatData) {
        current = data
        floatHelper?.showAudioFloatWindow(data)
    }

    fun dismiss() {
        current?.let { floatHelper?.hideFloat(it) }
        current = null
        MessageChannel.getDefault().post(Index(0))
    }

    companion object {
        private val instance = LiveFloatManager()

        @JvmStatic
        fun getInstance(): LiveFloatManager = instance
    }
}
