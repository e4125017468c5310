package windinfo.android.bussiness.info.manger

/**
 * The news columns the user shows, loaded after login. Without the news server a load only records
 * when it last ran.
 */
class InfoColumnManager private constructor() {
    @Volatile
    private var lastLoadTime = 0L

    fun load() {
        lastLoadTime = System.currentTimeMillis()
    }

    companion object {
        private val instance = InfoColumnManager()

        fun getInstance(): InfoColumnManager = instance
    }
}
