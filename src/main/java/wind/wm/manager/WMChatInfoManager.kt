/*
 * Keeps in-memory copies of per-user chat settings and contact lists in step with the local
 * database. Each sub method cancels its previous job and launches a collector on a shared IO
 * scope. The collector observes one database stream for the current login user and rewrites the
 * matching list or LiveData on each distinct emission. Comma-separated id strings from the
 * key-value table become Int lists, and entries that parse to 0 are dropped. updateFriendStarred
 * goes the other way: it edits the starred ids and stores them in the key-value table, which the
 * starred collector reads while it runs.
 */
package wind.wm.manager

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import model.ChatInfo2
import model.ConversationInfo
import model.KeyValueEntity
import app.config.NumberUtils2
import wind.wm.db.WMDBManager
import wind.wm.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

/** 监听变化，存储本地 */
object WMChatInfoManager {

    /**
     * One job per subscription. Each sub method cancels the stored job before replacing it, so
     * repeated calls leave a single collector per stream.
     */
    private var stickyTopJob: Job? = null
    private var singleNoDisturbJob: Job? = null
    private var groupNoDisturbJob: Job? = null
    private var friendJob: Job? = null
    private var groupJob: Job? = null
    private var friendStarredJob: Job? = null

    /**
     * SupervisorJob keeps one failing collector from cancelling the others, and Dispatchers.IO
     * keeps the database collection off the main thread.
     */
    @Suppress("OPT_IN_USAGE")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Passed to every launch, so a throwable that escapes a collector is only logged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        LogUtil.avChatLog("wm_other", "捕获异常>>>$throwable")
    }

    /**
     * Copy-on-write lists let other threads iterate these while the IO collectors replace their
     * contents.
     */
    private val stickyTopIds: MutableList<Int> = CopyOnWriteArrayList() // 置顶的会话

    private val singleNoDisturbIds: MutableList<Int> = CopyOnWriteArrayList() // 免打扰列表
    private val groupNoDisturbIds: MutableList<Int> = CopyOnWriteArrayList()
    /**
     * Starts as an empty list, so its value is non-null before the first emission. Observers
     * receive copies, not groupNoDisturbIds itself.
     */
    private val groupNoDisturbLiveData = MutableLiveData<List<Int>>(emptyList()) // 群组免打扰

    private val friendList = WMDataCenter.friendList // 好友列表
    private val groupList = WMDataCenter.groupList // 群列表
    /**
     * Initialised non-null, which the !! reads in isFriendStarred and updateFriendStarred depend
     * on.
     */
    private val friendStarredLiveData = MutableLiveData<List<Int>>(emptyList()) //好友星标

    /**
     * Reads the last value applied on the main thread, so an id that has been posted but not yet
     * delivered is not seen.
     */
    fun isFriendStarred(imUserId: Int) = friendStarredLiveData.value!!.contains(imUserId)

    fun getFriendList() = friendList

    fun getFriendStarredLiveData() = friendStarredLiveData

    fun getGroupList() = groupList

    /**
     * These getters hand out the live mutable lists, so callers see later rewrites by the
     * collectors.
     */
    fun getGroupNoDisturbIds() = groupNoDisturbIds

    fun getGroupNoDisturbLiveData() = groupNoDisturbLiveData

    fun getSingleNoDisturbIds() = singleNoDisturbIds

    fun getStickyTopIds() = stickyTopIds

    /** 订阅 */
    fun subscribeAll() {
        // Each subscription reads WMDataCenter.getLoginUserId() once, when its flow is built.
        // Calling this again re-subscribes every stream under the current id.
        subStickyTop()
        subSingleNoDisturb()
        subGroupNoDisturb()
        subFriend()
        subGroup()
        subFriendStarred()
    }

    fun subFriend() {
        friendJob?.cancel()
        friendJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().friendDao()
                .observeFriends(WMDataCenter.getLoginUserId())
                .distinctUntilChanged().collect {
                    // Replaces the whole contents with the latest query result rather than
                    // merging.
                    friendList.apply { clear(); addAll(it) }
                    LogUtil.avChatLog(
                        "wm_other",
                        "subFriend>>>好友列表更新了>>> size= ${it.size}"
                    )
                }
        }
    }

    fun subFriendStarred() {
        friendStarredJob?.cancel()
        friendStarredJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().keyValueDao()
                .observeValue(
                    WMDataCenter.getLoginUserId().toString(),
                    "FRIEND_STARRED"
                )
                .distinctUntilChangedBy { value: String? ->
                    value == "FRIEND_STARRED"
                }
                .collect { value ->
                    val list = mutableListOf<Int>()
                    value?.let {
                        if (it.isNotEmpty()) {
                            // Example: "12,0,7" yields [12, 7]. A null or empty value yields an
                            // empty list.
                            list.addAll(it.split(",").toList().map { item ->
                                NumberUtils2.parseInt(item)
                            }.filter { item ->
                                item != 0
                            })
                        }
                    }
                    // postValue hands the list to the main thread, so this IO collector can
                    // publish without switching dispatcher.
                    friendStarredLiveData.postValue(list)
                    LogUtil.avChatLog(
                        "wm_other",
                        "subFriendStarred>>>星标好友更新了>>> ids = $value"
                    )
                }
        }
    }

    fun subGroup() {
        groupJob?.cancel()
        groupJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().groupDao()
                .observeAllGroups(WMDataCenter.getLoginUserId())
                .distinctUntilChanged().collect {
                    groupList.apply { clear(); addAll(it) }
                    LogUtil.avChatLog(
                        "wm_other",
                        "subGroup>>>群列表更新了>>> size= ${it.size}"
                    )
                }
        }
    }

    fun subGroupNoDisturb() {
        groupNoDisturbJob?.cancel()
        groupNoDisturbJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().keyValueDao()
                .observeValue(
                    WMDataCenter.getLoginUserId().toString(),
                    "no_disturb_group_key"
                )
                .distinctUntilChanged().collect { value ->
                    groupNoDisturbIds.clear()
                    // A null value leaves the list cleared, the same as an empty string.
                    value?.let {
                        if (it.isNotEmpty()) {
                            groupNoDisturbIds.addAll(it.split(",").toList().map { item ->
                                NumberUtils2.parseInt(item)
                            }.filter { item ->
                                item != 0
                            })
                        }
                    }
                    // Posts a copy, so observers keep a snapshot that the next clear and addAll do
                    // not change.
                    groupNoDisturbLiveData.postValue(ArrayList(groupNoDisturbIds))
                    LogUtil.avChatLog(
                        "wm_other",
                        "subGroupNoDisturb>>>群组免打扰更新了>>> ids = $value"
                    )
                }
        }
    }

    fun subSingleNoDisturb() {
        singleNoDisturbJob?.cancel()
        singleNoDisturbJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().keyValueDao()
                .observeValue(
                    WMDataCenter.getLoginUserId().toString(),
                    "no_disturb_single_key"
                )
                .distinctUntilChanged().collect { value ->
                    singleNoDisturbIds.clear()
                    value?.let {
                        if (it.isNotEmpty()) {
                            // Unlike the group setting, this list has no LiveData, so readers
                            // fetch it through getSingleNoDisturbIds.
                            singleNoDisturbIds.addAll(it.split(",").toList().map { item ->
                                NumberUtils2.parseInt(item)
                            }.filter { item ->
                                item != 0
                            })
                        }
                    }
                    LogUtil.avChatLog(
                        "wm_other",
                        "subSingleNoDisturb>>>个人免打扰更新了>>> ids = $value"
                    )
                }
        }
    }

    fun subStickyTop() {
        stickyTopJob?.cancel()
        stickyTopJob = scope.launch(exceptionHandler) {
            WMDBManager.getDatabase().keyValueDao()
                .observeValue(
                    WMDataCenter.getLoginUserId().toString(),
                    "sticky_top_key"
                )
                .distinctUntilChanged().collect { value ->
                    stickyTopIds.clear()
                    value?.let {
                        if (it.isNotEmpty()) {
                            // Sticky-top ids are kept only in this list, with the same parsing and
                            // 0-filtering as the other keys.
                            stickyTopIds.addAll(it.split(",").toList().map { item ->
                                NumberUtils2.parseInt(item)
                            }.filter { item ->
                                item != 0
                            })
                        }
                    }
                    LogUtil.avChatLog(
                        "wm_other",
                        "subStickyTop>>>置顶的会话更新了>>> ids = $value"
                    )
                }
        }
    }

    /**
     * Adds or removes one id in the starred set and stores the result. The LiveData is not updated
     * here; it changes only through the subFriendStarred collector.
     */
    suspend fun updateFriendStarred(imUserId: Int, starred: Boolean) {
        val set = friendStarredLiveData.value!!.toMutableSet()
        // The set makes starring an already-starred id, or unstarring an absent one, a no-op.
        // Example: with current [3, 8], starring 5 gives "3,8,5". Once the LiveData has caught up,
        // unstarring 3 gives "8,5".
        if (starred) set.add(imUserId) else set.remove(imUserId)
        val ids = set.joinToString(",")
        LogUtil.avChatLog(
            "wm_other",
            "updateFriendStarred>>>星标好友更新数据库>>> ids = $ids"
        )
        // Writes under the current login user's id and the FRIEND_STARRED key, the same pair the
        // starred collector observes.
        WMDBManager.getDatabase().keyValueDao()
            .insertKeyValue(
                KeyValueEntity(
                    WMDataCenter.getLoginUserId().toString(),
                    "FRIEND_STARRED",
                    ids
                )
            )
    }
}
