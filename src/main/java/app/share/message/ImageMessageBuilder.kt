/*
 * Turns a ChatSendSource into a WeChat SDK SendMessageToWX.Req carrying one image, or returns null
 * when no image can be obtained. createRequest picks a bitmap and sends the image either by file
 * path or as re-encoded bytes. It derives the thumbnail data from that same form, recycles the
 * bitmap and stamps the request with a buildTransaction id.
 */
package app.share.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.share.param.ChatSendSource
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.selmetix.share.util.ShareImageUtil
import com.selmetix.share.util.ShareUtil
import java.io.File

class ImageMessageBuilder {
    /**
     * Example: type "img" at 1234 ms gives "img1234"; a null type gives just "1234".
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun createRequest(image: ChatSendSource): Any? {
        val byteImage = image.getBytes()
        val pathImage = image.getPath()
        // Source order: a set bitmap wins; with no bytes, a non-empty path is tried, then the URL;
        // the bytes are decoded only when present and no bitmap is set.
        val bmp: Bitmap
        val imagePath: String?
        
        if (image.getBitmap() != null) {
            bmp = image.getBitmap()!!
            imagePath = null
        } else if (byteImage.isEmpty()) {
            var length = pathImage.length
            if (length > 0) {
                val file = File(pathImage)
                imagePath = ShareUtil.getShareImagePath(file)
                // A null share image path aborts the request instead of falling back to the URL.
                if (imagePath == null) return null
                bmp = BitmapFactory.decodeFile(file.getPath()) ?: return null
            } else {
                length = image.getUrl().length
                if (length <= 0) return null
                bmp = ShareImageUtil.decodeBitmap(image.getUrl()) ?: return null
                imagePath = null
            }
        } else {
            bmp = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.size) ?: return null
            imagePath = null
        }
        
        val imageObject: WXImageObject
        if (imagePath != null) {
            imageObject = WXImageObject()
            imageObject.setImagePath(imagePath)
        } else {
            val bitmapBuffer = ShareUtil.bitmapToBytes(bmp)
            imageObject = WXImageObject(bitmapBuffer)
        }
        
        val message = WXMediaMessage()
        message.mediaObject = imageObject
        
        val thumbData: ByteArray = if (imagePath != null) {
            ShareUtil.bitmapToThumbData(bmp)
        } else {
            ShareUtil.bytesToThumbData(imageObject.imageData)
        }
        
        message.thumbData = thumbData
        // The bitmap is recycled even when the caller supplied it through getBitmap, so it cannot
        // be drawn afterwards.
        bmp.recycle()
        
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = message
        req.scene = 1
        return req
    }
}
