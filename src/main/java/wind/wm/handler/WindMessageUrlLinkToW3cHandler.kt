/*
 * Intercepts conference links and routes them through JumpRouter to a meeting screen, with the
 * URL's last path segment as the meeting id. It returns true only when navigation was started
 * without an exception. Empty or non-matching URLs return false, leaving them to other handlers.
 */
package wind.wm.handler

import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.google.auto.service.AutoService
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import ja0.UrlLinkHandler
import java.util.Locale

@AutoService(value = [UrlLinkHandler::class])
class WindMessageUrlLinkToW3cHandler : UrlLinkHandler {

  override fun handle(url: String): Boolean {
    try {
      if (TextUtils.isEmpty(url)) {
        return false
      }
      // 判断 url 是否以会议链接前缀开头
      if (!(url.lowercase(Locale.ROOT).startsWith("https://conference.example/l/") || url.lowercase(Locale.ROOT)
          .startsWith("http://conference.example/l/"))
      ) {
        // Reached when the URL, lowercased with Locale.ROOT, starts with neither the https nor the
        // http conference prefix, so mixed-case links still match.
        return false
      }

      try {
        //  1.截取url 将meetingId解析出来
        val uri = Uri.parse(url)
        // The query is not part of the path: ".../l/abc?x=1" yields "abc". This can be null, and a
        // null is passed on unchanged.
        val meetingId = uri.lastPathSegment
        // 2.路由跳转
        JumpRouter.build("922601750003") { addMeetingId(meetingId, it) }.navigate()
        return true
      } catch (e: Exception) {
        // Parse or routing errors end here, and the method falls through to return false.
        e.printStackTrace()
      }
      return false
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.WindMessageUrlLinkToW3cHandler", e)
      return false
    }
  }

  private fun addMeetingId(meetingId: String?, postcard: Postcard) {
    try {
      postcard.withString("meetingId", meetingId)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.WindMessageUrlLinkToW3cHandler", e)
    }
  }
}
