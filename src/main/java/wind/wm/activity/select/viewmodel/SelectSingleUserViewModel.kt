/*
 * Lists friends for picking one user, dropping those toUserModel maps to null and sorting the rest
 * by pinyinOfName.
 */
package wind.wm.activity.select.viewmodel

import wind.wm.extensions.toUserModel
import wind.wm.model.UserModel

class SelectSingleUserViewModel : SelectDoViewModelBase() {
    suspend fun getSelectionList(): List<UserModel> {
        val contactCache = contactRepository.getContactSource()
        val data = contactCache.getFriends().orEmpty().mapNotNull { contact ->
            contact.toUserModel()
        }.sortedBy { it.pinyinOfName }
        return (data)
    }
}
