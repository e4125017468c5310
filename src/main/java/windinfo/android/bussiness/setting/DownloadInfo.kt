package windinfo.android.bussiness.setting

import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel

/**
 * The personal information the app holds about the login user, in the order of the download
 * list's rows (array_user_info_name): name, mobile, email; as the personal info page shows it.
 */
class DownloadInfo(
    private val user: UserModel = WMDataCenter.getLoginUserId().let { UserModel(it, WMDataCenter.getUserName(it) ?: "") }
) {
    /** The value of the list's row at index; null when the app holds none. */
    fun getProperty(index: Int): String? = when (index) {
        0 -> user.name
        1 -> user.mobile
        2 -> user.userMail
        else -> null
    }
}
