package floatview

import com.selmetix.lib.messagechannel.processor.MessageChannel
import value.Index

/**
 * The live's floating (small window) player. Dismissing it tells the small window page and a full
 * screen player that another room opens (value.Index on the default channel), and they close.
 */
class LiveFloatManager private constructor() {

    fun dismiss() {
        MessageChannel.getDefault().post(Index(0))
    }

    companion object {
        private val instance = LiveFloatManager()

        @JvmStatic
        fun getInstance(): LiveFloatManager = instance
    }
}
