/*
 * Runs the sign-in and post-login sync for the messaging client. login() exchanges the account id
 * for an IM user id, which it keeps in the shared companion loginId (mirrored to a LiveData) and
 * in the key-value table. loginQuery() loads friend and group ids and hands them to the listener.
 * It then starts preloadConversationRecentAndSticky, which merges recent and sticky conversations
 * and runs a fixed chain of sync steps. Companion fields are shared by every instance, and all
 * work runs on one IO scope whose SupervisorJob keeps one failed child from cancelling the others.
 * Most steps catch and log their own errors, so later steps still run.
 */
package wind.wm.login

import abtest.QueryDiskAbRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import bean.AvatarQueryRequest
import bean.LoginQueryParam
import bean.UserExtensionQueryRequest
import bean.UserInfo
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import entity.ChatMessageEntity
import entity.ConversationEntity
import entity.KeyValueEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import onlineservice.OnlineServiceManager
import request.FriendCategoryQueryModel
import contactrequest.QuoteApi
import app.contact.request.LoginModel
import request.LoginQueryRequest
import app.contact.request.UserInfoQueryModel
import unread.UnreadCountItem
import app.config.NumberUtils2
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.setting.SoundVibrateManager
import wind.wm.db.WMDBManager
import wind.wm.extensions.isSpecialId
import wind.wm.extensions.toConversationFromId
import wind.wm.extensions.toConversationFromSession
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.network.repository.ContactRepository
import wind.wm.network.repository.MessageRepository
import wind.wm.network.request.contact.LoginResponse
import wind.wm.network.request.contact.model.AvatarQueryResponse
import wind.wm.network.request.contact.model.InfoType
import wind.wm.network.request.message.SystemOffLineMessageQueryModel
import wind.wm.network.request.message.model.SystemOffLineMessageQueryResponse
import wind.wm.network.request.other.ABSwitchModel
import wind.wm.network.request.other.QueryDiskAbModel
import wind.wm.network.source.contact.ContactRemoteDataSource
import wind.wm.util.ContentFormatter
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil
import wind.wm.widget.MobileStatus
import wind.wm.widget.PCStatus
import kotlin.math.ceil
import kotlin.math.max

/**
 * Owns the coroutine scope and the friend and group id lists for one session, and reports outcomes
 * through loginListener via loginError, loginSuccess and startSubscribe.
 */
class WMLoginManager(val loginListener: WMLoginListener) {

    companion object {
        /**
         * Filled asynchronously by getOnlineServiceManager; it stays null until that coroutine
         * finishes, or when the fetch returns null.
         */
        var onlineServiceManager: OnlineServiceManager? = null
            private set

        /**
         * Ends up 0 when the extension query returns nothing or text that is not a number; a
         * thrown error leaves the previous value.
         */
        var departmentGroupId = 0
            private set

        /**
         * The setter uses postValue, so it can run on the IO threads used here; observers may see
         * only the last of several quick assignments.
         */
        var loginId: Int = 0
            private set(value) {
                field = value
                mutableLoginIdLiveData.postValue(value)
            }

        /**
         * Called only after the login request returns. A null response passes false; otherwise the
         * value is whether imUserId is non-zero. Callbacks are not called when accountId is empty
         * or when an exception is caught.
         */
        val listeners = mutableListOf<((Boolean) -> Unit)>()

        /**
         * Replaced as a whole by queryABSwitch; if that query throws, the earlier model stays.
         */
        var abSwitchModel = ABSwitchModel()
            private set

        /**
         * Seeded with loginId when the companion is initialised, which is 0 at that point.
         */
        private val mutableLoginIdLiveData: MutableLiveData<Int> = MutableLiveData(loginId)

        val loginIdLiveData: LiveData<Int>
            get() = mutableLoginIdLiveData

        /**
         * Each flag falls back to false when the response is null. Any exception is only logged,
         * and the previous abSwitchModel is kept.
         */
        suspend fun queryABSwitch(crmId: String) {
            try {
                val request = QueryDiskAbModel(NumberUtils2.parseInt(crmId), WMDataCenter.instance.loginUserId)
                val response = QueryDiskAbRequest().execute(request)
                abSwitchModel = ABSwitchModel().apply {
                    cloudDiskEnable = response?.cloudDiskEnable ?: false
                    v1_3Enable = response?.sendV1_3Eenable ?: false
                    smartServiceEnable = response?.smartServiceEnable ?: false
                }
            } catch (e: Exception) {
                LogUtil.instance.log("wm_login_manager", "queryDiskAb>>>e=${e}")
            }
        }
    }

    /**
     * Shared by every launch in this class. Launches made without exceptionHandler report their
     * failures through their own try/catch blocks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Used only by the launches that pass it explicitly: name sync, conversation publishing and
     * the recent/sticky preload.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }


    /**
     * If the constructor throws, the error is logged and !! then throws a NullPointerException.
     * The lazy value is not cached on failure, so the next access runs the initializer again.
     */
    internal val contactRepository: ContactRepository by lazy {
        try {
            ContactRepository(scope, exceptionHandler)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager\$contactRepository\$2", e)
            null }!!
    }

    private val messageRepository: MessageRepository by lazy {
        try {
            MessageRepository(scope)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager\$messageRepository\$2", e)
            null }!!
    }


    /**
     * Both lists are cleared and refilled on every loginQuery. groupIds filters recent and sticky
     * conversations, and friendIds feeds tempConversation in fillMessageEntity.
     */
    internal val friendIds = mutableListOf<Int>()
    internal val groupIds = mutableListOf<Int>()


    /**
     * 检查用户和群头像是否需要下载
     *
     * @param conversationList 会话id列表
     */
    private suspend fun checkAvatar(conversationList: List<Int>) {
        try {
            LogUtil.instance.log("wm_login_manager", "checkAvatar>>>登录流程>>>开始检查是否需要下载会话列表页中的头像")
            val userList = mutableListOf<Int>()
            val groupList = mutableListOf<Int>()
            conversationList.forEach {
                // Ids above 10000000 go into the user list and all others into the group list. Ids
                // that already have an avatar URI, or that are already queued, are skipped, so
                // duplicates produce one entry.
                if (it > 10000000) {
                    if (!WMDataCenter.instance.avatarUris.containsKey(it) && !userList.contains(it)) {
                        userList.add(it)
                    }
                } else {
                    if (!WMDataCenter.instance.avatarUris.containsKey(it) && !groupList.contains(it)) {
                        groupList.add(it)
                    }
                }
            }

            if (userList.isEmpty() && groupList.isEmpty()) {
                LogUtil.instance.log("wm_login_manager", "checkAvatar>>>登录流程>>>不需要下载头像")
            } else {
                val batchSize = 20
                // Example: 45 users and 12 groups give ceil(2.25)=3 and ceil(0.6)=1, so there are
                // 3 rounds. Round 0 sends users 0–19 with groups 0–11, round 1 sends users 20–39,
                // and round 2 sends users 40–44.
                val userRequestCount = ceil((userList.size * 1f / batchSize)).toInt()
                val groupRequestCount = ceil((groupList.size * 1f / batchSize)).toInt()
                val maxRequestCount = max(userRequestCount, groupRequestCount)
                //一次20个，分多个批次提交，防止超量
                LogUtil.instance.log("wm_login_manager", "checkAvatar>>>登录流程>>>需要分${maxRequestCount} 批下载头像>>users=${userList},groups=${groupList}")
                repeat(maxRequestCount) { num ->
                    val users = mutableListOf<Int>()
                    val groups = mutableListOf<Int>()
                    val startIndex = num * batchSize

                    // Once startIndex passes a list's size, that list adds nothing, and the round
                    // sends an empty list for that side.
                    if (startIndex < userList.size) {
                        var endIndex = (num + 1) * batchSize
                        //防止越界
                        endIndex = if (endIndex > userList.size) userList.size else endIndex
                        users.addAll(userList.subList(startIndex, endIndex))
                    }
                    if (startIndex < groupList.size) {
                        var endIndex = (num + 1) * batchSize
                        //防止越界
                        endIndex = if (endIndex > groupList.size) groupList.size else endIndex
                        groups.addAll(groupList.subList(startIndex, endIndex))
                    }

                    // Each round's request is awaited before the next starts. For every non-null
                    // response, two separate coroutines apply the avatars, so updates may land
                    // after checkAvatar has returned.
                    contactRepository.getContactRemoteDataSource().fetchAvatarQuery(
                            AvatarQueryRequest(
                                    WMDataCenter.instance.loginUserId,
                                    users,
                                    groups
                            )
                    )?.run {
                        scope.launch { loadAvatarInfo(this@run) }
                        scope.launch { loadAvatarInfoExtra(this@run) }
                    }
                }
            }
        } catch (e: Throwable) {
            // A throw in any round skips the remaining rounds.
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    private suspend fun loadAvatarInfo(
            avatarData: AvatarQueryResponse
    ) {
        // Delegates the response to WMDataCenter, which updates its avatar data.
        WMDataCenter.instance.updateAvatars(avatarData)
    }

    private suspend fun loadAvatarInfoExtra(
            avatarData: AvatarQueryResponse
    ) {
        // Hands the same response to WMDataCenter's extra-avatar update, running in a coroutine
        // separate from loadAvatarInfo.
        WMDataCenter.instance.updateAvatarsExtra(avatarData)
    }


    /**
     * 从本地数据库读取缓存的loginId
     */
    fun getCacheLoginId() {
        try {
            scope.launch {
                // Reads the same owner "0" / "login_id" pair that login() writes. A missing or
                // non-numeric value gives 0. The read is asynchronous, so loginId is not yet
                // updated when this method returns.
                loginId = WMDBManager.instance.getDatabase().keyValueDao().getValue("0", "login_id")?.toIntOrNull() ?: 0
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }


    /**
     * 查询在线客服经理
     *
     * @param crmId 客户id
     */
    private fun getOnlineServiceManager(crmId: String) {
        try {
            scope.launch {
                // The fetch runs asynchronously, so this method returns before
                // onlineServiceManager is assigned.
                onlineServiceManager = ContactRemoteDataSource.instance.fetchOnlineServiceManager(crmId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 获取我的部门群id
     */
    private suspend fun getMyDepartmentGroupId() {
        try {
            // Asks for the MY_DEPARTMENT extension of the login user and parses userExtInfo as an
            // Int.
            departmentGroupId =
                    ContactRemoteDataSource.instance.fetchUserExtension(UserExtensionQueryRequest(WMDataCenter.instance.loginUserId,
                        0, InfoType.MY_DEPARTMENT))
                            ?.userExtInfo?.toIntOrNull() ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 更新用户pc在线状态和手机在线状态
     */
    internal fun updateOnlineStatus(model: UserInfo) {
        try {
            // Unknown codes map to PC_DEFAULT and MOBILE_DEFAULT. statusMap is keyed by userId, so
            // each call overwrites that user's earlier pair.
            val pcStatus = when (model.pcStatus) {
                PCStatus.PC_ONLINE.value -> PCStatus.PC_ONLINE
                PCStatus.PC_BUSY.value -> PCStatus.PC_BUSY
                PCStatus.PC_DND.value -> PCStatus.PC_DND
                PCStatus.PC_LEAVE.value -> PCStatus.PC_LEAVE
                PCStatus.PC_OFFLINE.value -> PCStatus.PC_OFFLINE
                PCStatus.PC_HIDDEN.value -> PCStatus.PC_HIDDEN
                else -> PCStatus.PC_DEFAULT
            }
            val mobileStatus = when (model.mobileStatus) {
                MobileStatus.MOBILE_ONLINE.value -> MobileStatus.MOBILE_ONLINE
                MobileStatus.MOBILE_BACKGROUND.value -> MobileStatus.MOBILE_BACKGROUND
                else -> MobileStatus.MOBILE_DEFAULT
            }
            WMDataCenter.instance.statusMap[model.userId] =
                    Pair(pcStatus, mobileStatus)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 调用接口登录，获取loginId
     */
    fun login() {
        try {
            scope.launch {
                try {
                    val appContext = AppContextHolder.initConfig()
                    // Builds the device string as appKey-version-deviceId joined by hyphens.
                    val deviceInfo =
                            "${appContext.appKey()}-${appContext.version}-${appContext.deviceId()}"
                    val crmId = appContext.appConfig?.accountId
                    // With no account id, the coroutine ends without calling loginListener or any
                    // listener.
                    if (crmId.isNullOrEmpty()) {
                        LogUtil.instance.log(
                                "wm_login_manager",
                                "login>>>同步loginId>>>1539接口返回>>>accountId为空"
                        )
                        return@launch
                    }

                    val model: LoginResponse? =
                            contactRepository.getContactRemoteDataSource()
                                    .login(LoginModel(3, crmId, "", deviceInfo))
                    // A null response is the only case that calls loginError.
                    if (model == null) {
                        loginListener.loginError()
                        listeners.forEach {
                            it(false)
                        }
                        return@launch
                    }

                    // A response with imUserId 0 is only logged: loginId keeps its old value,
                    // loginSuccess is not called, and the listeners below receive false.
                    if (model.imUserId == 0) {
                        LogUtil.instance.log(
                                "wm_login_manager",
                                "login>>>登录异常，code=${model.retCode},msg=${model.retMsg}"
                        )
                    } else {
                        // loginId is assigned before the insert, so observers see the new id even
                        // if the insert throws. In that case the catch below skips both
                        // loginSuccess and the listeners.
                        loginId = model.imUserId
                        LogUtil.instance.log(
                                "wm_login_manager",
                                "login>>>同步loginId>>>1539接口返回>>>loginId=${model.imUserId}"
                        )
                        //缓存loginId
                        WMDBManager.instance.getDatabase().keyValueDao().insertKeyValue(
                                KeyValueEntity("0", "login_id", model.imUserId.toString())
                        )
                        loginListener.loginSuccess()
                    }

                    listeners.forEach {
                        it(model.imUserId != 0)
                    }

                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager\$login\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 查询PC在线时是否接收新消息的设置
     */
    private suspend fun loginPCStatus() {
        try {
            // Requests the same property byte list that syncFriendAndGroupName uses, for the login
            // user only.
            val properties: ByteArray = byteArrayOf(0x26, 0x2e, 0xe, 0x27, 0x33, 0x15)
            val userLastPairs = intArrayOf(WMDataCenter.instance.loginUserId)
            val retUsers = contactRepository.getContactRemoteDataSource().fetchUsersInfo(
                    UserInfoQueryModel(
                            WMDataCenter.instance.loginUserId,
                        properties,
                        userLastPairs
                    ))

            // Returns when the response or its list is null. first() throws NoSuchElementException
            // on an empty list, and the catch below logs it.
            val user = retUsers?.list?.first() ?: return

            WMDataCenter.instance.titleLive.postValue(user.nickname)

            // The flag becomes true only when pcMessageNoticeStatus is 0. When getNoticeSettings()
            // returns null, the assignment is skipped.
            SoundVibrateManager.getNoticeSettings()?.pcOnlineMessageNotice = user.pcMessageNoticeStatus == 0
            // Saves the whole notice settings as JSON under the login user's id with the key
            // "new_message_notice".
            WMDBManager.instance.getDatabase().keyValueDao().insertKeyValue(
                    KeyValueEntity(
                            WMDataCenter.instance.loginUserId.toString(),
                            "new_message_notice",
                            GsonUtils.toJson(SoundVibrateManager.getNoticeSettings())
                    )
            )
            LogUtil.instance.log(
                    "wm_other",
                    "SoundVibrateManager>>>消息提醒设置>>>PC在线时是否接收新消息>>>${SoundVibrateManager.getNoticeSettings()?.pcOnlineMessageNotice}"
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 登录请求好友和群id
     */
    fun loginQuery() {
        try {
            scope.launch {
                try {
                    // The inner try lets the online service fetch, time sync, AB switch and
                    // department steps run even when the friend/group query or the preload start
                    // fails.
                    try {
                        val start = System.currentTimeMillis()
                        LogUtil.instance.log("wm_login_manager", "loginQuery>>>登录查询好友和群id>>>start>>>")
                        //查询好友和群
                        val result = LoginQueryRequest().execute(
                                LoginQueryParam(
                                    WMDataCenter.instance.loginUserId
                                )
                        )
                        // A null result gives empty lists, so friendIds and groupIds end up
                        // cleared.
                        val userIdList: List<Int> = result?.getUserList()?.map { it.imUserId } ?: emptyList()
                        val groupIdList: List<Int> = result?.getGroupList()?.map { it.groupId } ?: emptyList()
                        friendIds.clear()
                        friendIds.addAll(userIdList)
                        groupIds.clear()
                        groupIds.addAll(groupIdList)
                        LogUtil.instance.log(
                                "wm_login_manager", "loginQuery>>>登录查询好友和群id>>>" +
                                "userSize=${userIdList.size}," +
                                "groupSize=${groupIdList.size}" +
                                ">>>end>>>耗时${System.currentTimeMillis() - start}"
                        )

                        // Subscriptions start with the fresh ids before the preload. The preload
                        // is launched separately, so loginQuery goes on without waiting for it.
                        loginListener.startSubscribe(userIdList, groupIdList)

                        // This has to follow the groupIds refill above, because the preload
                        // filters conversations by groupIds.
                        preloadConversationRecentAndSticky()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    WMOnlineServiceChatFragment.fetchOnlineServiceInfo { }

                    WMTimeUtil.instance.syncServerTime()

                    // When accountId is null, both the AB query and the online service fetch are
                    // skipped. queryABSwitch suspends until done, while getOnlineServiceManager
                    // only launches.
                    AppContextHolder.initConfig().appConfig?.apply {
                        accountId?.let {
                            queryABSwitch(it)
                            getOnlineServiceManager(it)
                        }
                    }

                    getMyDepartmentGroupId()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager\$loginQuery\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * Stores the member ids of the matching friend category as a comma-joined string under the
     * login user's "FRIEND_STARRED" key. A null response returns without writing.
     */
    private suspend fun loginStarred() {
        try {
            val starred =
                    contactRepository.getContactRemoteDataSource().fetchFriendCategory(
                            FriendCategoryQueryModel(WMDataCenter.instance.loginUserId, byteArrayOf(0x26))
                    )
                            ?: return
            starred.getGroupList()?.filterNotNull()?.forEach { model ->
                if ((model.groupId.toInt() and 0xff) == 0xfd) {
                    WMDBManager.instance.getDatabase().keyValueDao().insertKeyValue(
                            KeyValueEntity(
                                    WMDataCenter.instance.loginUserId.toString(),
                                "FRIEND_STARRED",
                                    model.list.joinToString(",")
                            )
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 同步好友和群名称
     */
    private fun loginSyncFriendAndGroupName(conversationIds: List<Int>) {
        try {
            scope.launch(exceptionHandler) {
                loginSyncFriendAndGroupName(this, conversationIds, this@WMLoginManager)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * Sends every conversation id, group ids included, as the user list, then refreshes the online
     * status of each user that comes back.
     */
    private suspend fun syncFriendAndGroupName(conversationIds: List<Int>) {
        val retUsers = contactRepository.getContactRemoteDataSource().fetchUsersInfo(
                UserInfoQueryModel(
                        WMDataCenter.instance.loginUserId,
                        byteArrayOf(0x26, 0x2e, 0xe, 0x27, 0x33, 0x15),
                        conversationIds.toIntArray()
                ))
        retUsers?.list?.forEach { updateOnlineStatus(it) }
    }

    private suspend fun loginSyncSystemOffLineMessage() {
        try {
            // A null response saves nothing, and the local system messages stay as they were.
            val model: SystemOffLineMessageQueryResponse? =
                    messageRepository.getMessageRemoteDataSource().fetchSystemOffLineMessage(SystemOffLineMessageQueryModel(WMDataCenter.instance.loginUserId))
            model?.let {
                messageRepository.getMessageLocalDataSource().saveSystemMessages(model.systemMsgList)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    private suspend fun loginUpdateMessageStatus() {
        try {
            // The logged count is the number returned by the local data source's status update.
            val count: Int = messageRepository.getMessageLocalDataSource().updateMessageStatus()
            LogUtil.instance.log("wm_login_manager", "loginUpdateMessageStatus>>>count = ${count}")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 登出
     */
    fun logout() {
        try {
            // loginId is reset at once, but the table wipe runs asynchronously and includes the
            // cached login_id. friendIds, groupIds and the other companion fields are not reset
            // here.
            loginId = 0
            scope.launch {
                WMDBManager.instance.getDatabase().clearAllTables()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * Posts through a new coroutine, so the caller continues before the list reaches
     * WMDataCenter.conversations.
     */
    private suspend fun packageConversationModel(entities: List<ConversationEntity>) {
        try {
            scope.launch(exceptionHandler) {
                WMDataCenter.instance.conversations.postValue(entities)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * 获取最近联系人和置顶数据，合并后继续登录后的同步流程
     */
    private fun preloadConversationRecentAndSticky() {
        try {
            scope.launch(exceptionHandler) {
                try {
                    val start = System.currentTimeMillis()
                    LogUtil.instance.log("wm_login_manager", "preloadConversationRecentAndSticky>>开始获取最近联系人和置顶数据>>>start")
                    // Both requests start at once. The recent result is awaited first because the
                    // sticky entries below copy messageDate and messageTime from recentList.
                    val recentDeferred = async {
                        contactRepository.getContactRemoteDataSource().fetchRecentContact(QuoteApi(WMDataCenter.instance.loginUserId))
                    }
                    val stickyTopDeferred = async {
                        contactRepository.getContactRemoteDataSource().fetchUserExtension(
                                UserExtensionQueryRequest(WMDataCenter.instance.loginUserId, 0, InfoType.STICKY_TOP)
                        )
                    }

                    var recentList: List<ConversationEntity>? = null
                    try {
                        // Special ids are always kept. Other ids are kept only if they are in
                        // groupIds. Items that toConversationFromSession cannot convert are
                        // dropped.
                        recentList = recentDeferred.await()?.recentContactList?.filter { item ->
                            if (!item.conversationId.isSpecialId()) {
                                val contains = groupIds.contains(item.conversationId)
                                if (!contains) {
                                    LogUtil.instance.log(
                                            "wm_login_manager",
                                            "preloadConversationRecentAndSticky>>>mGroupIdSize=${groupIds.size}>>>群id:${item.conversationId}已解散、不在群内-->过滤"
                                    )
                                }
                                contains
                            } else {
                                true
                            }
                        }?.mapNotNull { it.toConversationFromSession() }
                    } catch (e: Exception) {
                        // On failure the error is logged and recentList stays null. Sticky entries
                        // then get an empty messageDate and a messageTime of 0.
                        LogUtil.instance.log("wm_login_manager", "preloadConversationRecentAndSticky>>>异步请求最近联系人异常>>>error>>>${e}")
                    }

                    var stickyList: List<ConversationEntity>? = null
                    try {
                        // The raw sticky string is saved and subscribeAll runs before parsing, so
                        // both happen even for an empty string. A token that is not a number makes
                        // toInt() throw, the catch below runs, and stickyList stays null.
                        stickyList = stickyTopDeferred.await()?.userExtInfo?.let { stickyTop ->
                            LogUtil.instance.log("wm_login_manager", "preloadConversationRecentAndSticky>>>置顶>>>${stickyTop}")
                            WMDBManager.instance.getDatabase().keyValueDao().insertKeyValue(
                                    KeyValueEntity(WMDataCenter.instance.loginUserId.toString(), "sticky_top_key", stickyTop)
                            )
                            WMChatInfoManager.subscribeAll()
                            if (stickyTop.isEmpty()) {
                                null
                            } else {
                                // Example: for "101,202", with groupIds [101] and 202 not special,
                                // only 101 is kept, with date and time copied from its recent
                                // entry if it has one.
                                stickyTop.split(",")
                                        .filter { it.toInt().isSpecialId() || groupIds.contains(it.toInt()) }
                                        .mapNotNull { id ->
                                            val conversation = id.toConversationFromId() ?: return@mapNotNull null
                                            val recent = recentList?.firstOrNull { it.id.toString() == id }
                                            conversation.messageDate = recent?.messageDate ?: ""
                                            conversation.messageTime = recent?.messageTime ?: 0L
                                            conversation
                                        }
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.instance.log("wm_login_manager", "preloadConversationRecentAndSticky>>>异步请求置顶遇到了异常>>>error>>>${e}")
                    }

                    // Sticky entries come first, and distinctBy keeps the first entry per id.
                    // Sticky [A] and recent [B, A] give [A, B], with A's sticky copy kept.
                    val allList = ArrayList<ConversationEntity>()
                    if (!stickyList.isNullOrEmpty()) {
                        allList.addAll(stickyList)
                    }
                    if (!recentList.isNullOrEmpty()) {
                        allList.addAll(recentList)
                    }
                    val conversations = allList.distinctBy { it.id }
                    LogUtil.instance.log(
                            "wm_login_manager",
                            "preloadConversationRecentAndSticky>>开始获取最近联系人和置顶数据>>>end>>>stickySize=${stickyList?.size}" +
                                    ",recentSize=${recentList?.size}>>>耗时>>>${System.currentTimeMillis() - start}"
                    )
                    val conversationIds = conversations.map { it.id }
                    // Steps run in this order. checkAvatar waits for every batch request,
                    // packageConversationModel and loginSyncFriendAndGroupName only launch, and
                    // the remaining calls each suspend until done.
                    checkAvatar(conversationIds)
                    packageConversationModel(conversations)
                    loginSyncFriendAndGroupName(conversationIds)
                    loginSyncSystemOffLineMessage()
                    loginPCStatus()
                    loginStarred()
                    loginUpdateMessageStatus()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager\$preloadConversationRecentAndSticky\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }

    /**
     * join conversation, message and something other data to conversation model.
     *
     * 确定@是否显示
     */
    private fun fillMessageEntity(
        message: ChatMessageEntity,
        entity: ConversationEntity,
        offlineModel: UnreadCountItem?,
        tempUnread: List<Int>,
        noDisList: List<Int>
    ) {
        try {
            //填充会话列表model
            with(entity) {
                msgTag = message.msgTag
                messageDate = message.msgDate
                // messageTime is parsed from the same msgDate string stored in messageDate, so the
                // two fields stay consistent.
                messageTime = WMTimeUtil.instance.parseMillis(message.msgDate)
                originalMsg = message.originalMsg.orEmpty()
                textContent = ContentFormatter.instance.format(message.originalMsg.orEmpty())
                offlineModel?.apply {
                    // Unread is 0 when the login user sent the last message. tempUnread can be true
                    // only when the unread count is 0.
                    entity.unreadCount = if (this.senderId == WMDataCenter.instance.loginUserId) 0 else this.unreadCount
                    // Example: a server unreadCount of 0 with this id in tempUnread gives
                    // tempUnread true; an unreadCount of 3 gives false whatever the list holds.
                    entity.tempUnread = if (this.unreadCount == 0) tempUnread.contains(id) else false
                }
                // True only when this conversation id is in the passed no-disturb list; it is
                // recomputed on every fill.
                noDisturbance = noDisList.contains(id)
                // tempConversation is set only for special ids that are not in friendIds and differ from the
                // login user id.
                tempConversation =
                    (id.isSpecialId() && id !in friendIds) && WMDataCenter.instance.loginUserId != id
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.login.WMLoginManager", e)
        }
    }
}
