/*
 * Sends the user's agree or refuse answer for a new-friend request, a group application or a group
 * invitation to the server, then records the chosen status in the local database. Each method
 * returns a cold Flow that emits one Boolean. It emits false if the remote call returns null, if
 * retCode is nonzero, or if any step throws, and true only after the local update finishes.
 * Nothing runs until the Flow is collected, and the upstream work then runs on Dispatchers.IO.
 */
package wind.wm.activity.systemmessage.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.contact.request.GroupApplyConfirmRequest
import app.contact.request.GroupInviteConfirmRequest
import app.contact.request.NewFriendConfirmModel

import wind.wm.db.WMDBManager
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.manager.WMDataCenter
import wind.wm.network.repository.MessageRepository
import wind.wm.network.request.contact.GroupApplyConfirmType
import wind.wm.network.request.contact.GroupInviteConfirmType
import wind.wm.network.request.contact.NewFriendConfirmType
import wind.wm.network.source.message.MessageLocalDataSource

class SystemMessageConfirmViewModel : ViewModel() {

    /**
     * Built lazily on the first confirm call and bound to viewModelScope.
     */
    private val repository: MessageRepository by lazy { MessageRepository(viewModelScope) }

    fun setNewFriendConfirm(model: NewFriendConfirmModel): Flow<Boolean> {
        return flow<Boolean> {
            val response = repository.remoteDataSource.setNewFriendConfirm(model) ?: run {
                emit(false)
                return@flow
            }
            // A nonzero retCode means the server did not accept the answer, so local state stays
            // untouched and callers can retry.
            if (response.retCode != 0) {
                emit(false)
                return@flow
            }
            val localDataSource = MessageLocalDataSource
            localDataSource.updateNewFriendState(model.sendUserId, false)
            // Unlike the group methods, rows are matched by the logged-in user and the sender
            // rather than by a message id. The when has no else, so adding a NewFriendConfirmType
            // constant forces a new branch here.
            WMDBManager.database.systemMessageDao()
                .updateActionStatusBySender(
                    WMDataCenter.loginUserId,
                    model.sendUserId,
                    when (model.type) {
                        NewFriendConfirmType.AGREE -> SystemMessageActionStatus.AGREE.value
                        NewFriendConfirmType.REFUSE -> SystemMessageActionStatus.REFUSE.value
                    }
                )
            emit(true)
        }.flowOn(Dispatchers.IO)
            .catch { emit(false) }
    }

    fun setGroupApplyConfirm(model: GroupApplyConfirmRequest): Flow<Boolean> {
        return flow<Boolean> {
            val response = repository.remoteDataSource.setGroupApplyConfirm(model) ?: run {
                emit(false)
                return@flow
            }
            if (response.retCode != 0) {
                emit(false)
                return@flow
            }
            // Any type other than AGREE, not only REFUSE, is stored as REFUSE.
            repository.localDataSource.updateActionStatus(
                model.messageId,
                if (model.type == GroupApplyConfirmType.AGREE) SystemMessageActionStatus.AGREE
                else SystemMessageActionStatus.REFUSE
            )
            emit(true)
        }.flowOn(Dispatchers.IO)
            .catch { emit(false) }
    }

    fun setGroupInviteConfirm(model: GroupInviteConfirmRequest): Flow<Boolean> {
        return flow<Boolean> {
            val response = repository.remoteDataSource.setGroupInviteConfirm(model) ?: run {
                emit(false)
                return@flow
            }
            if (response.retCode != 0) {
                emit(false)
                return@flow
            }
            // Mirrors setGroupApplyConfirm, including mapping every non-AGREE type to REFUSE.
            repository.localDataSource.updateActionStatus(
                model.messageId,
                if (model.type == GroupInviteConfirmType.AGREE) SystemMessageActionStatus.AGREE
                else SystemMessageActionStatus.REFUSE
            )
            emit(true)
        }.flowOn(Dispatchers.IO)
            .catch { emit(false) }
    }
}
