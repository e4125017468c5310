package com.selmetix.peacall.live.cache

import channel.ChannelInfo

/** The queries of the signed-in user's offline replays (LiveProgressContract's media table). */
object LiveCacheQueries {

    /** The arguments of "user_id=? AND live_id=?": the signed-in user, then the live. */
    @JvmStatic
    fun selectionArgs(liveId: Int): Array<String> = arrayOf(ChannelInfo.getUserId(), liveId.toString())
}
