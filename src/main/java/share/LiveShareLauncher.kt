package share

import android.app.Activity
import android.content.Context
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import sharesender.ShareSender

/** Shares a live room's link on WeChat: type 1 to a friend, 2 to the moments. */
object LiveShareLauncher {

    @JvmStatic
    fun share(context: Context, roomInfo: LiveRoomInfo, type: Int) {
        val activity = context as? Activity ?: return
        val url = roomInfo.shareUrl
        if (url.isNullOrEmpty()) return
        val title = roomInfo.title ?: ""
        val summary = roomInfo.liveMeta?.liveInfo?.title ?: title
        if (type == 2) {
            ShareSender.shareLinkToWeixinCircle(activity, title, summary, url, null)
        } else {
            ShareSender.shareLinkToWeixinFriend(activity, title, summary, url, null)
        }
    }
}
