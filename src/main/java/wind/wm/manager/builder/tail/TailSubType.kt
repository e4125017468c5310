package wind.wm.manager.builder.tail

import java.io.Serializable

/**
 * One kind of data that a 1.3 message carries in its tail (the last '|' field, Base64 of the
 * [TailModel] JSON): the @ mentions of a text, the quoted message, the smart-service language and
 * the time a forwarded item was first sent.
 */
sealed class TailSubType : Serializable {

    /** The @ mentions of a text: where each one stands in the sent text and whom it names. */
    class AT(val atList: List<Item>) : TailSubType() {

        /**
         * One mention: [pos] counts every face in front of it as one character, [len] is the
         * mention's length in the text less one, [at] the user it names (49995 means everyone).
         */
        class Item(val pos: Int, val len: Int, val at: UserInfo) : Serializable {
            class UserInfo(val userId: Int) : Serializable
        }
    }

    /** The message(s) that a text quotes. */
    class Quote(val quoteList: List<Item>) : TailSubType() {

        /** One quoted message: its tag, sender, send time and its own encoded message. */
        class Item(
            val msgTag: String,
            val senderId: Int,
            val sendTime: Long,
            var quotedMsg: String
        ) : Serializable
    }

    /** Asks the smart service to answer in Chinese (1) or English (2). */
    class SmartService(val language: Int) : TailSubType()

    /** When a forwarded item was first sent, in milliseconds. */
    class Time(val time: Long) : TailSubType()
}
