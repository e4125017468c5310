/*
 * Shares images through ShareSender. A companion helper sends a bitmap from an Activity, and
 * shareQrCode builds a QR code request and passes the bitmap it gets in the generator's callback
 * to that helper. Errors in either step are logged rather than thrown.
 */
package windinfo.android.bussiness.f5.tools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import b10.ShareSender

import com.selmetix.log.log1.Logger

import java.lang.ref.WeakReference

import share.qrcode.QrCodeGenerator
import share.qrcode.QrCodeRequest

class QuickShareUtils(context: Context) {
    private val contextRef = WeakReference<Context>(context)

    companion object {
        /**
         * 通过当前 Activity 分享图片
         */
        fun shareBitmap(context: Context, bitmap: Bitmap) {
            try {
                // The context must be an Activity; any other context makes this cast throw, which
                // is logged.
                ShareSender.shareImage(context as Activity, bitmap)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.QuickShareUtils", e)
            }
        }
    }


    fun shareQrCode(context: Context?) {

        if (context != null) {
            try {
                QrCodeGenerator.generate(QrCodeRequest(4, "922603250106",null,null)){
                    shareBitmap(context, it)
                }

            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.QuickShareUtils", e)
            }
        }
    }

}
