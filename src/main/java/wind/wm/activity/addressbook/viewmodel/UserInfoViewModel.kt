/*
 * Supplies a user's profile as a cold flow and pushes avatar updates to the server. When the local
 * friend record exists, it is emitted and a remote refresh is requested once. Otherwise the
 * profile is fetched remotely and the first result is emitted. Both methods log errors and return
 * null instead of throwing.
 */
package wind.wm.activity.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selmetix.log.log1.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import chat.ChatInfo

import app.contact.request.AvatarUpdateModel
import app.contact.request.UserInfoQueryModel

import wind.wm.extensions.toUserEntity
import wind.wm.manager.WMDataCenter
import wind.wm.network.repository.ContactRepository
import wind.wm.util.LogUtil

class UserInfoViewModel: ViewModel() {

    /**
     * Lazy, so the repository is built with viewModelScope on first use.
     */
    private val contactRepository by lazy { ContactRepository(viewModelScope) }

    suspend fun getUserInfo(imUserId: Int): Flow<ChatInfo>? {
        return kotlin.runCatching {
            flow {
                val userInfoQuery = UserInfoQueryModel(
                    WMDataCenter.instance.loginUserId,
                    byteArrayOf(38, 46, 14, 39, 51, 17, 23, 15, 16, 35, 44, 2),
                    intArrayOf(imUserId)
                )
                // Local to each collection, so requestUserInfo runs only on the first non-null
                // local emission; later emissions are just re-emitted.
                var isCollected = false
                contactRepository.localDataSource.observeFriend(imUserId)?.collect { chatInfo ->
                    if (chatInfo != null) {
                        LogUtil.log("wm_chat_message", "当前为好友，数据库结果返回，name=${chatInfo.name}")
                        emit(chatInfo)
                        if (!isCollected) {
                            isCollected = true
                            contactRepository.requestUserInfo(userInfoQuery)
                            LogUtil.log("wm_chat_message", "当前为好友，再请求一次接口，获取最新信息，并保存至数据库")
                        }
                    } else {
                        // With no local record, a null remote reply skips this emission without
                        // ending the flow.
                        val userInfoQueryList =
                            contactRepository.remoteDataSource.fetchUsersInfo(userInfoQuery) ?: return@collect
                        if (!userInfoQueryList.list.isNullOrEmpty()) {
                            LogUtil.log("wm_chat_message", "当前为临时好友，直接请求接口返回，name=${userInfoQueryList.list!![0].name}")
                            // Only the first list entry is emitted, and it is skipped if
                            // conversion yields null.
                            emit(userInfoQueryList.list!![0].toUserEntity() ?: return@collect)
                        }
                    }
                }
            }.flowOn(Dispatchers.IO).catch {
                Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.viewmodel.UserInfoViewModel", it)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.viewmodel.UserInfoViewModel", it)
        }.getOrNull()
    }

    /**
     * 更新头像到服务器
     */
    suspend fun updateAvatar(model: AvatarUpdateModel): Boolean? {
        return kotlin.runCatching {
            val baseResponse = contactRepository.remoteDataSource.updateAvatar(model)
            // True only when retCode converts to 0; a null response or retCode gives false.
            baseResponse?.retCode?.toInt() == 0
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.viewmodel.UserInfoViewModel", it)
        }.getOrNull()
    }
}
