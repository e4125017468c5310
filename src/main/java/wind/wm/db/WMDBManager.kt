package wind.wm.db

import android.content.Context
import androidx.room.Room
import appcontext.AppContextHolder

/**
 * Opens the chat store (WMDatabase, file wm_chat.db) once, with the application context, and
 * hands the same database to every caller. WMInit opens it at start (init); a caller that comes
 * first opens it with the application that AppContextHolder holds.
 */
object WMDBManager {

    const val DATABASE_NAME = "wm_chat.db"

    /** The same object for callers that reach the manager as an instance. */
    @JvmStatic
    val instance: WMDBManager = this

    @Volatile
    private var opened: WMDatabase? = null

    /** Opens the store if it is not open yet. */
    @JvmStatic
    fun init(context: Context?) {
        val appContext = context?.applicationContext ?: AppContextHolder.getApplication() ?: return
        open(appContext)
    }

    @JvmStatic
    fun getDatabase(): WMDatabase = opened ?: open(AppContextHolder.getApplication())

    /** The database, as getDatabase() gives it. */
    val database: WMDatabase
        @JvmName("databaseValue") get() = getDatabase()

    private fun open(context: Context): WMDatabase =
        opened ?: synchronized(this) {
            opened ?: Room.databaseBuilder(context.applicationContext, WMDatabase::class.java, DATABASE_NAME)
                .build()
                .also { opened = it }
        }
}
