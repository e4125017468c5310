package com.selmetix.lib.common.db

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Serves the live module's offline replays (LiveProgressContract) from the database
 * live_cache.db: a URI's last segment names its table ("media" or "progress"); a change is told to
 * the URI's observers.
 */
class LiveProgressProvider : ContentProvider() {

    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = Helper(context!!)
        return true
    }

    private fun table(uri: Uri): String {
        val table = uri.lastPathSegment
        require(table == "media" || table == "progress") { "unknown table $uri" }
        return table!!
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // A list's CursorAdapter needs an _id column: the row id gives it when no columns are named.
        val columns = projection ?: arrayOf("rowid AS _id", "*")
        val cursor = helper.readableDatabase.query(table(uri), columns, selection, selectionArgs, null, null, sortOrder)
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/" + table(uri)

    /** A row of the same key (user and live, or live) is replaced. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = helper.writableDatabase.insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE)
        context!!.contentResolver.notifyChange(uri, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = helper.writableDatabase.delete(table(uri), selection, selectionArgs)
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = helper.writableDatabase.update(table(uri), values, selection, selectionArgs)
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "live_cache.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE media (user_id TEXT NOT NULL, live_id INTEGER NOT NULL, live_title TEXT, live_poster TEXT," +
                    " live_start_time INTEGER, live_media_src TEXT, live_file_size TEXT, live_media_type INTEGER," +
                    " live_anchor_id INTEGER, live_anchor_name TEXT, live_anchor_icon TEXT, download_status INTEGER," +
                    " task_id TEXT, progress INTEGER, file_path TEXT, update_time INTEGER, PRIMARY KEY (user_id, live_id))"
            )
            db.execSQL("CREATE TABLE progress (live_id INTEGER PRIMARY KEY, live_progress INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
