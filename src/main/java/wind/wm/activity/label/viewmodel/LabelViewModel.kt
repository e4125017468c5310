package wind.wm.activity.label.viewmodel

import androidx.lifecycle.ViewModel
import contactrequest.FriendCategoryQueryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import labelrequest.LabelMembersRequest
import labelrequest.LabelNameRequest
import wind.wm.network.request.contact.model.FriendGroupModel
import wind.wm.network.request.label.model.LabelBindResponse
import wind.wm.network.request.label.model.LabelModifyResponse
import wind.wm.network.source.contact.ContactRemoteDataSource
import wind.wm.network.source.label.LabelRemoteDataSource

/**
 * The label page's requests to the IM server: the login's contact labels (friend groups) with their
 * members, binding a contact to a label or taking it off, and creating a label. A request that gets
 * no answer emits nothing.
 */
class LabelViewModel : ViewModel() {

    private val remote = LabelRemoteDataSource()

    fun queryFriendGroups(model: FriendCategoryQueryModel): Flow<List<FriendGroupModel>> = flow {
        val groups = ContactRemoteDataSource.fetchFriendCategory(model)?.getGroupList()?.filterNotNull()
        if (groups != null) emit(groups)
    }

    fun bindLabelMembers(model: LabelMembersRequest): Flow<LabelBindResponse> = flow {
        remote.bindLabel(model)?.let { emit(it) }
    }

    fun modifyLabel(model: LabelNameRequest): Flow<LabelModifyResponse> = flow {
        remote.modifyLabel(model)?.let { if (it.retCode == 0) emit(it) }
    }
}
