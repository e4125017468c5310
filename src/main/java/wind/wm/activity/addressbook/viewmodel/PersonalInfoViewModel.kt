package wind.wm.activity.addressbook.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMDataCenter
import wind.wm.model.UserModel

/**
 * The login user's profile for the personal info page: loadUserInfo posts it (from the chat
 * contacts, or the bare id and name when the user is not among them) to userModelLiveData.
 */
class PersonalInfoViewModel : ViewModel() {
    private val userModel = MutableLiveData<UserModel>()

    val userModelLiveData: LiveData<UserModel>
        get() = userModel

    fun loadUserInfo() {
        val dataCenter = WMDataCenter.instance
        val loginId = dataCenter.getLoginUserId()
        val model = dataCenter.findChatInfo(loginId)?.toUserModel()
            ?: UserModel(loginId, dataCenter.getUserName(loginId).orEmpty())
        userModel.postValue(model)
    }
}
