package windinfo.android.bussiness.netdisk

/**
 * The user's own organisation lines, loaded after login. Without the net-disk server a load only
 * records when it last ran.
 */
object SelfOrgLineManager {
    @Volatile
    private var lastLoadTime = 0L

    fun load() {
        lastLoadTime = System.currentTimeMillis()
    }
}
