/*
 * Accepts any String as a shared item and treats it as an image file path. If FileUtil2 recognises
 * the path as an image, it opens WMSelectActivity with ForwardImageFileViewModel and passes the
 * path under "bundle_inside". Otherwise it shows a short toast. Because canHandle only checks the
 * type, non-image strings still reach handle and end at the toast.
 */
package wind.wm.handler

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import d10.ShareHandler2
import fx.StringResIds
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardImageFileViewModel
import wind.wm.util.FileUtil2

//发送图片文件消息
@AutoService(ShareHandler2::class)
class ShareImageHandlerImpl : ShareHandler2 {
  override fun canHandle(any: Any): Boolean {
    try {
      return any is String
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareImageHandlerImpl", e)
      return false
    }
  }

  override fun handle(context: Context, any: Any) {
    try {
      if (any is String) {
        forwardImageFile(context, any)
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareImageHandlerImpl", e)
    }
  }

  private fun forwardImageFile(context: Context, file: String?) {
    try {
      if (FileUtil2.isImageFile(file)) {
        val bundle = Bundle()
        bundle.putSerializable("bundle_inside", file)
        WMSelectActivity.start(context, ForwardImageFileViewModel::class.java, bundle)
      } else {
        ToastUtils.showShort(StringResIds.im_chat_temp32)
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareImageHandlerImpl", e)
    }
  }
}
