package wind.wm.manager

/**
 * The logged-in user and the names of chat users, as the @ mention code reads them: the user comes
 * from WMDataCenter and the names from WMNameManager's name list.
 */
object UserInfoManager {

    val loginUserId: Int
        get() = WMDataCenter.loginUserId

    /** The user's name from the name list; null when it is not known yet. */
    fun getUserName(userId: Int): String? = WMNameManager.getNameMap()[userId]?.name

    /** The name shown for the user: the name list's name; null when it is not known yet. */
    fun getDisplayName(userId: Int): String? = getUserName(userId)
}
