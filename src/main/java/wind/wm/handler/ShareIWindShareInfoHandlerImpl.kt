/*
 * Handles shared ShareInfo objects by their numeric type. Type 9 builds a message pair from text
 * and forwards it as an original message. Type 8 treats the text as an image file path. Type 15
 * forwards a Uri stream as a local file share. Any other type is ignored. Each forward method puts
 * its argument in a Bundle and opens WMSelectActivity with the view model that reads it.
 */
package wind.wm.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle
import c10.ShareInfo
import com.blankj.utilcode.util.ToastUtils
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import d10.ShareHandler2
import fx.StringResIds
import wind.net.model.response.ChatInfo
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardImageFileViewModel
import wind.wm.activity.select.viewmodel.ForwardOriginalMessageViewModel
import wind.wm.activity.select.viewmodel.LocalShareViewModel
import wind.wm.manager.BuildManager
import wind.wm.util.FileUtil2

@AutoService(ShareHandler2::class)
class ShareIWindShareInfoHandlerImpl : ShareHandler2 {

  override fun canHandle(any: Any): Boolean {
    try {
      return any is ShareInfo
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareIWindShareInfoHandlerImpl", e)
      return false
    }
  }

  override fun handle(context: Context, any: Any) {
    try {
      if (any is ShareInfo) {
        when (any.type) {
          9 -> {
            // Prefers content and falls back to stream. The cast yields null when the chosen value
            // is not a String.
            val shareMessage = (any.content ?: any.stream) as? String
            BuildManager.buildMessagePair(body = ChatInfo(shareMessage))?.let {
              // Skips forwarding when the built pair has a null first element; the second element
              // is passed along as the log.
              forwardOriginalMessage(context, it.first ?: return@let, it.second)
            }
          }
          8 -> {
            val shareMessage = (any.content ?: any.stream) as? String
            forwardImageFile(context, shareMessage)
          }
          // A stream that is not a Uri is silently dropped.
          15 -> (any.stream as? Uri)?.let { forwardFileUri(context, it) }
        }
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareIWindShareInfoHandlerImpl", e)
    }
  }

  fun forwardOriginalMessage(context: Context, originalMessage: String, log: String) {
    try {
      val bundle = Bundle()
      // The Pair is stored under the same "bundle_inside" key that forwardImageFile uses for a
      // path, so each view model must expect its own value type.
      bundle.putSerializable("bundle_inside", originalMessage to log)
      WMSelectActivity.start(context, ForwardOriginalMessageViewModel::class.java, bundle)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareIWindShareInfoHandlerImpl", e)
    }
  }

  fun forwardImageFile(context: Context, file: String?) {
    try {
      // A null or non-image path shows a toast and opens nothing.
      if (FileUtil2.isImageFile(file)) {
        val bundle = Bundle()
        bundle.putSerializable("bundle_inside", file)
        WMSelectActivity.start(context, ForwardImageFileViewModel::class.java, bundle)
      } else {
        ToastUtils.showShort(StringResIds.im_chat_temp32)
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareIWindShareInfoHandlerImpl", e)
    }
  }

  fun forwardFileUri(context: Context, uri: Uri) {
    try {
      val bundle = Bundle()
      bundle.putParcelable("FILE_EXTRA_STREAM", uri)
      WMSelectActivity.start(context, LocalShareViewModel::class.java, bundle)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ShareIWindShareInfoHandlerImpl", e)
    }
  }
}
