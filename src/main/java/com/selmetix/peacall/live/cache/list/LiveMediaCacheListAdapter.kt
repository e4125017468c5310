package com.selmetix.peacall.live.cache.list

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import com.selmetix.peacall.live.cache.LiveMedia
import cp.R

/**
 * The rows of the offline replay list (the user's media table): title, and how far the download is.
 * In selection mode each row shows its check mark, which follows the list's checked rows.
 */
class LiveMediaCacheListAdapter(context: Context) : CursorAdapter(context, null, 0) {
    private var selectionMode = false

    fun setSelectionMode(on: Boolean) {
        selectionMode = on
        notifyDataSetChanged()
    }

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.lib_live_item_live_cache, parent, false)

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val media = LiveMedia.read(cursor)
        view.findViewById<TextView>(R.id.tv_title).text = media.liveTitle
        view.findViewById<TextView>(R.id.tv_status).text = when (media.downloadStatus) {
            1 -> context.getString(R.string.lib_live_media_downloading) + " " + media.progress + "%"
            2 -> context.getString(R.string.lib_live_media_download_stop)
            3 -> context.getString(R.string.lib_live_media_downloaded)
            4 -> context.getString(R.string.lib_live_media_download_error)
            else -> context.getString(R.string.lib_live_media_download_wait)
        }
        view.findViewById<View>(R.id.iv_check).visibility = if (selectionMode) View.VISIBLE else View.GONE
    }
}
