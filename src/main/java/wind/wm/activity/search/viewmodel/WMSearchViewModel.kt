/*
 * Serves the search page by querying the logged-in user's local contact and message stores and the
 * remote contact service, then converting the rows into UserModel, GroupModel or ChatMessageModel.
 * Message searches go through a per-conversation delete date read from the key-value table, and
 * messages not newer than that date are dropped. Both repositories are built lazily on first use
 * and bound to viewModelScope. The numeric-keyword group search sends two remote requests and
 * merges them by groupId. Download progress for found files is written to a shared map and then
 * posted through LiveData.
 */
package wind.wm.activity.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.DefaultStrings
import contactmodel.GroupInfo
import contactsearch.SearchGroupRequest
import contactsearch.SearchModel
import resources.R
import app.config.ResourceUtils2 as ResUtil
import wind.wm.activity.search.SearchCallback
import wind.wm.db.WMDBManager
import wind.wm.extensions.toChatMessageModel
import wind.wm.extensions.toGroupModel
import wind.wm.extensions.toUserModel
import wind.wm.manager.WMDataCenter as LoginManager
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupModel
import wind.wm.model.UserModel
import wind.wm.network.repository.ContactRepository
import wind.wm.network.repository.MessageRepository
import wind.wm.network.request.contact.model.SearchUserResponse

class WMSearchViewModel : ViewModel() {

    /**
     * Built only when messageRepository is first read, so a search that never touches messages
     * never creates it.
     */
    private val messageRepositoryLazy = lazy {
         MessageRepository(viewModelScope)
    }

    /**
     * Reads the delete date stored under the login user id and a per-conversation key; for
     * example, conversation 15 uses "delete_conversation_date_15". Returns an empty string when
     * nothing is stored, which means no filtering.
     */
    private suspend fun getConversationDeleteDate(conversationId: Int): String {
        val keyValueDao = WMDBManager.getDatabase().keyValueDao()
        val key = "delete_conversation_date_${conversationId}"
        val ouOrgId = LoginManager.getLoginUserId().toString()
        return keyValueDao.getValue(ouOrgId, key) ?: ""
    }

    /**
     * 过滤掉会话删除时间之前的消息
     */
    private suspend fun filterMessageWithDeleteDate(conversationId: Int, messages:List<ChatMessageModel>) :List<ChatMessageModel>{
        val deleteDate = getConversationDeleteDate(conversationId)
        return if (deleteDate.isNotEmpty()) {
            messages.filter {
                // This is a String comparison, so it follows date order only when both values
                // share one fixed-width format. A message whose date equals the delete date is
                // removed.
                it.msgDate > deleteDate
            }
        } else {
            messages
        }
    }


    /**
     * 搜索通讯录
     */
    suspend fun searchContacts(keyword: String): List<SearchCallback> {
        // orEmpty turns a null result from the data source into an empty list.
        return contactRepository.localDataSource.searchCommonlyUsed(
            LoginManager.getLoginUserId(), keyword).orEmpty()
    }

    /**
     * 搜索联系人
     */
    suspend fun searchFriend(keyword: String): List<UserModel> {
        // mapNotNull drops any row whose conversion yields null, so the result can be shorter than
        // the row count.
        return contactRepository.localDataSource.searchFriends(LoginManager.getLoginUserId(), keyword).orEmpty().mapNotNull {
            it.toUserModel()
        }
    }

    /**
     * 搜索群聊
     */
    suspend fun searchGroup(keyword: String): List<GroupModel> {
        return contactRepository.localDataSource.searchGroups(LoginManager.getLoginUserId(), keyword).orEmpty().mapNotNull {
            it.toGroupModel()
        }
    }

    /**
     * 搜索用户
     */
    suspend fun searchUser(searchModel: SearchModel): SearchUserResponse? {
        // Remote only; the response may be null and is passed to the caller as is.
        return contactRepository.remoteDataSource.fetchSearchUser(searchModel)
    }

    /**
     * 搜索群聊（仅网络）
     */
    suspend fun searchGroupNet(keyword: String): Pair<List<GroupInfo>, String> {
        // A keyword that parses as Int is tried both as a numeric id and as a groupId string. For
        // example, "1024" sends id=1024 and groupId="1024", while "abc" sends only groupId="abc"
        // with id 0.
        val id = keyword.toIntOrNull()
        if (id == null) {
            val result = contactRepository.remoteDataSource
                .fetchSearchGroup(
                    SearchGroupRequest(
                    ouId = LoginManager.getLoginUserId(),
                    id = 0,
                    groupId = keyword
                )
            )
            // A retCode of 742 selects FALSE_INFO. Any other code, or a null result, selects the
            // resource string. The message is returned even when groups were found.
            val resultCormsg = if (result?.retCode?.toInt() == 742) {
                DefaultStrings.FALSE_INFO
            } else {
                ResUtil.getString(R.string.WM_00000279)
            }

            return Pair(result?.groupList ?: emptyList(), resultCormsg)
        } else {
            val dislayIdResult = contactRepository.remoteDataSource
                .fetchSearchGroup(
                    SearchGroupRequest(
                    ouId = LoginManager.getLoginUserId(),
                    id = id,
                    groupId = ""
                )
            )

            val groupIdResult = contactRepository.remoteDataSource
                .fetchSearchGroup(
                    SearchGroupRequest(
                    ouId = LoginManager.getLoginUserId(),
                    id = 0,
                    groupId = keyword
                )
            )

            // Either request returning 742 is enough to pick FALSE_INFO.
            val resultCormsg = if ((dislayIdResult?.retCode?.toInt() == 742)
                || (groupIdResult?.retCode?.toInt() == 742)
            ) {
                DefaultStrings.FALSE_INFO
            } else {
                ResUtil.getString(R.string.WM_00000279)
            }

            val items = ArrayList<GroupInfo>()
            // Results from the numeric id come first, in server order.
            dislayIdResult?.groupList?.let { array ->
                if (array.isNotEmpty()) {
                    items.addAll(array)
                }
            }

            // Group-id results are appended only when their groupId is not already present.
            // Duplicates inside the numeric-id list are kept, and the linear find makes the merge
            // quadratic in list size.
            groupIdResult?.groupList?.let { array ->
                array.forEach { item ->
                    if (items.find { it.groupId == item.groupId } == null) {
                        items.add(item)
                    }
                }
            }
            return Pair(items, resultCormsg)
        }
    }

    /**
     * 检索文件
     */
    suspend fun searchLoginAllFileMessage(): List<ChatMessageModel> {
        return messageRepository.localDataSource.searchLoginAllFileMessage().mapNotNull {
            it.toChatMessageModel()
        }
    }

    /**
     * 检索文本信息
     */
    suspend fun searchTextTypeMessage(key: String, conversationId: Int): List<ChatMessageModel> {
        // Each model's temp field is set to the search keyword before filtering.
        val temp = messageRepository.localDataSource.searchTextMessageInConversation(key, conversationId).mapNotNull {
            it.toChatMessageModel()?.apply {
                this.temp = key
            }
        }
        return filterMessageWithDeleteDate(conversationId, temp)
    }

    /**
     * 检索文本信息 -> 分组
     */
    suspend fun searchTextTypeMessage(key: String): List<MessageGroupModel> {
        // Searches every conversation at once, then groups the hits per conversation.
        val temp = messageRepository.localDataSource.searchTextMessage(key).mapNotNull {
            it.toChatMessageModel()?.apply {
                this.temp = key
            }
        }
        // 将这个列表按照msg.conversationId去分组
        val grouped = temp.groupBy { it.conversationId }
        // LinkedHashMap keeps groupBy's first-appearance order. Conversations whose hits all fall
        // before their delete date are left out. Each conversation costs one key-value read.
        val filtered = LinkedHashMap<Int, List<ChatMessageModel>>()
        for ((conversationId, messages) in grouped) {
            val result = filterMessageWithDeleteDate(conversationId, messages)
            if (result.isNotEmpty()) {
                filtered[conversationId] = result
            }
        }
        return filtered.map {
            MessageGroupModel(it.key, it.value)
        }
    }

    /**
     * 检索文件或图片信息
     */
    suspend fun searchTypesMessage(
        conversationId: Int,
        chatMessageType: List<Int>
    ): List<ChatMessageModel>? {
        // Although the return type is nullable, this method always returns a list, which may be
        // empty.
        val temp = messageRepository.localDataSource.getMessagesByTypes(conversationId, chatMessageType).mapNotNull {
            it.toChatMessageModel()
        }
        return filterMessageWithDeleteDate(conversationId, temp)
    }

    /** A found file's download progress, (message, percent), as the download reports it. */
    val progress = androidx.lifecycle.MutableLiveData<Pair<ChatMessageModel, Int>>()

    /** Keeps a found file's download progress where its row reads it, and tells the page. */
    fun updateProgress(model: ChatMessageModel, progress: Int) {
        // The map is updated before posting, so observers that read the map see the new value.
        // postValue lets this run off the main thread, and rapid posts may be merged so observers
        // get only the latest pair.
        LoginManager.progressMap[model.fileTag] = progress
        this.progress.postValue(model to progress)
    }

    /**
     * Property initializers run in declaration order, so the Lazy holder must be declared above
     * this delegate that captures it.
     */
    private val messageRepository by messageRepositoryLazy

    private val contactRepositoryLazy = lazy { 
        ContactRepository(viewModelScope)
    }
    private val contactRepository by contactRepositoryLazy

}
