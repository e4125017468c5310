package wind.wm.manager

import org.junit.Assert.assertEquals
import org.junit.Test
import protocol.MessageProtocols
import protocol.ProtocolV12
import protocol.ProtocolV13
import wind.net.model.response.ChatInfo
import wind.wm.manager.builder.body.BaseChatBodyBuilder
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.builder.tail.TailSubType

/** A chat message written by the sender's encoder reads back through the parsers, @ mentions included. */
class CodecRoundTripTest {

    @Test
    fun text12RoundTrip() {
        val msg = MessageProtocols.MessageEncoder.encode(ProtocolV12("1.2", 42, "1.0"), BaseChatBodyBuilder(), ChatInfo("hello 你好"))!!
        val info = ParseManager.parseMessage(msg)!!
        assertEquals(0, info.bodyType)
        assertEquals("hello 你好", info.chatInfo!!.chatMessage)
        assertEquals(42, info.chatInfo!!.originalSenderId)
        assertEquals(5, ParseManager.parseCode(msg))
    }

    @Test
    fun text13CarriesAtTail() {
        val chat = ChatInfo("hi @bob").apply {
            tailModel = TailModel().apply {
                setAtModel(TailSubType.AT(listOf(TailSubType.AT.Item(3, 3, TailSubType.AT.Item.UserInfo(10000001)))))
            }
        }
        val msg = ProtocolV13("1.3", 7, "1.0", null, false).buildMessage(BaseChatBodyBuilder(), chat, null)
        val parsed = ParseManager.parseMessage(msg)!!.chatInfo!!
        assertEquals("hi @bob", parsed.chatMessage)
        assertEquals(10000001, parsed.tailModel!!.atModel!!.atList[0].at.userId)
    }

    @Test
    fun a13MessageOfOnlyItsHeaderReadsAsThePlaceholder() {
        assertEquals("异常消息", ParseManager.parseMessage("1.3|0|1.0|7|0|")!!.chatInfo!!.chatMessage)
    }

}
