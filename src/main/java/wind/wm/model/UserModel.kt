package wind.wm.model

import ad0.AddressBookItem
import java.io.Serializable
import wind.wm.activity.search.SearchCallback

/**
 * A chat user as the address book, search and select lists show it: the chat id and the name
 * shown, with the profile fields the lists and the profile screen read (see toUserModel).
 */
class UserModel(
    val imUserId: Int,
    var name: String
) : AddressBookItem, SearchCallback, Serializable {
    var avatarTag: String? = null
    var signature: String? = null
    var companyName: String? = null
    var userMail: String? = null
    var mobile: String? = null
    var telephone: String? = null
    var firstPinYinOfName: String? = null
    var pinyinOfName: String? = null
    var departmentName: String? = null
    var position: String? = null

    /** Checked in a select list. */
    var selected: Boolean = false

    /** Shown in a select list but not to be unchecked (e.g. already a member). */
    var disable: Boolean = false
}
