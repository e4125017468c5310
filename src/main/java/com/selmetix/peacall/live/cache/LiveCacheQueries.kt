package com.selmetix.peacall.live.cache

import android.content.Context
import channel.ChannelInfo
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.common.db.LiveProgressContract

/** The queries of the signed-in user's offline replays (LiveProgressContract's media table). */
object LiveCacheQueries {
    private var context: Context? = null

    /** Takes the app's context, which the queries below read the table through. */
    @JvmStatic
    fun initialize() {
        context = Utils.getApp()
    }

    /** The arguments of "user_id=? AND live_id=?": the signed-in user, then the live. */
    @JvmStatic
    fun selectionArgs(liveId: Int): Array<String> = arrayOf(ChannelInfo.getUserId(), liveId.toString())

    /** The user's stored replay of the live, or null when there is none (or before initialize). */
    @JvmStatic
    fun queryByLiveId(liveId: Int): LiveMedia? {
        val ctx = context ?: return null
        ctx.contentResolver.query(
            LiveProgressContract.contentUri(ctx), null, "user_id=? AND live_id=?", selectionArgs(liveId), null
        )?.use { cursor ->
            return if (cursor.moveToFirst()) LiveMedia.read(cursor) else null
        }
        return null
    }
}
