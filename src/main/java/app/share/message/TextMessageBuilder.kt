/*
 * Wraps a TextParam's text in a WeChat SDK text message and returns it as a SendMessageToWX.Req
 * whose transaction id is "text" followed by the current milliseconds; the same text is also set
 * as the message description.
 */
package app.share.message

import app.share.param.TextParam
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

class TextMessageBuilder {
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun createRequest(textParam: TextParam): Any? {
        val text = textParam.getText()
        val textObj = WXTextObject()
        textObj.text = text
        
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = text
        msg.mediaTagName = "text"
        
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = 1
        return req
    }
}
