/*
 * Turns an add-friend or join-group request into a Flow<Boolean> result for the caller. Each
 * method only builds a cold flow: the ContactRemoteDataSource call runs when a collector starts,
 * and flowOn moves that work to Dispatchers.IO. A collection emits true only when a response
 * arrives with retCode 0, and false for a null response or a thrown error.
 */
package wind.wm.activity.systemmessage.viewmodel

import androidx.lifecycle.ViewModel
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contact.request.AddFriendModel
import app.contact.request.JoinGroupRequest2
import wind.wm.network.source.contact.ContactRemoteDataSource

class SendAddViewModel : ViewModel() {

    // 发送添加好友的请求
    fun sendAddFriend(model : AddFriendModel): Flow<Boolean>? {
        try {
            // Each new collection sends the request again, since nothing here keeps the earlier
            // result.
            return flow<Boolean> {
                try {
                    val resp = ContactRemoteDataSource.sendAddFriendRequest(model)
                    if (null == resp) {
                        emit(false)
                        return@flow
                    }

                    // retCode is converted with toInt() before the check, so any value converting
                    // to 0 counts as success.
                    emit(resp.retCode.toInt() == 0)
                } catch (e: Throwable) {
                    // On an exception the failure is logged and false is emitted.
                    Logger.getInstance().tryCatchLog(TAG + "\$sendAddFriend\$1", e)
                    emit(false)
                }
            }.flowOn(Dispatchers.IO)
        } catch (e: Throwable) {
            // Reached only if building the flow throws; the caller then gets null and must handle
            // it.
            Logger.getInstance().tryCatchLog(TAG, e)
            return null
        }
    }

    // 发送加入群聊的请求
    fun sendJoinGroup(model : JoinGroupRequest2): Flow<Boolean>? {
        try {
            return flow<Boolean> {
                try {
                    val resp = ContactRemoteDataSource.sendJoinGroupRequest(model)
                    if (null == resp) {
                        emit(false)
                        return@flow
                    }

                    emit(resp.retCode.toInt() == 0)
                } catch (e: Throwable) {
                    // The suffix keeps errors from inside the flow apart from the outer catch,
                    // which logs under plain TAG.
                    Logger.getInstance().tryCatchLog(TAG + "\$sendJoinGroup\$1", e)
                    emit(false)
                }
            }.flowOn(Dispatchers.IO)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return null
        }
    }

    companion object {
        const val TAG =
            "wind.wm.activity.systemmessage.viewmodel.SendAddViewModel"
    }
}
