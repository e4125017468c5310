/*
 * Fetches one user's profile by IM user id on the IO dispatcher and passes the first returned
 * entry to the callback on the main thread. The request runs in viewModelScope, so it is cancelled
 * when the view model is cleared and the callback then never runs.
 */
package wind.iwind.voicecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.contact.request.UserInfoQueryModel

import model.UserInfo

import wind.wm.manager.WMDataCenter
import wind.wm.network.source.contact.ContactRemoteDataSource

class WMVoipViewModel : ViewModel() {

    fun getUserInfo(imUserId: Int, callback: (callback: UserInfo) -> Unit) {
        val userInfoQueryModel = UserInfoQueryModel(WMDataCenter.instance.loginUserId, byteArrayOf(39, 38, 51, 23, 17, 84),
            intArrayOf(imUserId))

         viewModelScope.launch(Dispatchers.IO) {
            val result = ContactRemoteDataSource.instance.fetchUsersInfoEx(userInfoQueryModel)
            // If the result, its list or the first entry is null or missing, the callback is
            // simply never called and the caller gets no failure signal.
            result?.list?.firstOrNull()?.let {
                withContext(Dispatchers.Main) {
                        callback(it)
                }
            }
        }

    }
}
