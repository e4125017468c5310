/*
 * Builds a WeChat SDK webpage-share request from a WebpageParam. It carries the URL, the title and
 * a description cut by ShareImageUtil.truncate with limit 50. The thumbnail comes from
 * ShareUtil.createThumbData, using the param's width, height and quality. No request is built
 * without a thumbnail bitmap.
 */
package app.share.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.share.param.WebpageParam
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.selmetix.share.util.ShareImageUtil
import com.selmetix.share.util.ShareUtil

class WebpageMessageBuilder {
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun createRequest(webpageParam: WebpageParam): Any? {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageParam.getUrl()
        
        val mediaMessage = WXMediaMessage(webpage)
        mediaMessage.title = webpageParam.getTitle()
        mediaMessage.description = ShareImageUtil.truncate(webpageParam.getDescription(), 50)
        
        // Thumbnail sources are tried in this order: bytes, then bitmap, then URL, and the path
        // only when all three are empty. The first non-empty source decides, even if decoding it
        // then fails.
        val thumbBitmap: Bitmap?
        
        if (webpageParam.getThumbBytes().isNotEmpty()) {
            thumbBitmap = BitmapFactory.decodeByteArray(webpageParam.getThumbBytes(), 0, webpageParam.getThumbBytes().size)
        } else if (webpageParam.getThumbBitmap() != null) {
            thumbBitmap = webpageParam.getThumbBitmap()!!
        } else if (webpageParam.getThumbUrl().length > 0) {
            thumbBitmap = ShareImageUtil.loadBitmap(webpageParam.getThumbUrl())
        } else {
            thumbBitmap = ShareImageUtil.decodeBitmap(webpageParam.getThumbPath())
        }
        
        // A missing or undecodable thumbnail returns null for the whole share instead of sending
        // without one.
        if (thumbBitmap == null) return null
        
        mediaMessage.thumbData = ShareUtil.createThumbData(thumbBitmap, webpageParam.getThumbWidth(), webpageParam.getThumbHeight(), webpageParam.getQuality())
        
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = mediaMessage
        req.scene = 1
        return req
    }
}
