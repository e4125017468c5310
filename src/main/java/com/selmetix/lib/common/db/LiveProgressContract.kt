package com.selmetix.lib.common.db

import android.content.Context
import android.net.Uri

/**
 * The live module's store of offline replays (LiveProgressProvider): the "media" table (one row a
 * user's downloaded or downloading replay: user_id, live_id, its title, poster, anchor, source and
 * file, download_status, task_id, progress, update_time) and the "progress" table (where each replay was left:
 * live_id, live_progress in milliseconds).
 */
object LiveProgressContract {

    fun authority(context: Context): String = context.packageName + ".liveprogress"

    /** The media table. */
    @JvmStatic
    fun contentUri(context: Context): Uri = Uri.parse("content://" + authority(context) + "/media")

    object ProgressUriHolder {
        /** The progress table. */
        @JvmStatic
        fun getUri(context: Context): Uri = Uri.parse("content://" + authority(context) + "/progress")
    }
}
