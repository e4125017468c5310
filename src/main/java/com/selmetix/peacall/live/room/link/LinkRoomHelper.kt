package com.selmetix.peacall.live.room.link

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the page on which a speaker adds a link to the room (a web address; the page is started by
 * class name, with the room's id as "live_id", as the live router starts the module's screens).
 */
object LinkRoomHelper {
    private const val ADD_LINK_PAGE = "com.selmetix.peacall.live.smartwind.SmartNormalLinkAddActivity"

    @JvmStatic
    fun openAddLink(context: Context, liveId: Int) {
        val intent = Intent().setClassName(context.packageName, ADD_LINK_PAGE).putExtra("live_id", liveId)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
