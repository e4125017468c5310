/*
 * Keeps an id-to-ContactInfo map for users and groups, mirrors it in LiveData, and fetches missing
 * names from the remote data source. initNameMap collects the local source's name stream,
 * replacing the whole map on each distinct emission and posting a snapshot. The RecyclerView fetch
 * path sends an id to a user or group request by isUserId. It merges concurrent requests for the
 * same id list through pendingListeners, so one network call serves every waiting listener.
 * Fetched names are saved through nameListDao before listeners run on the main thread.
 */
package wind.wm.manager

import androidx.lifecycle.MutableLiveData
import contact.GroupInfoQueryModel
import entity.ContactInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.contact.request.UserInfoQueryModel
import wind.wm.db.WMDBManager
import wind.wm.extensions.isUserId
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.network.source.contact.ContactRemoteDataSource
import wind.wm.util.LogUtil

object WMNameManager {

    /**
     * SupervisorJob lets one failed launch end without cancelling the scope, so later fetches
     * still run; work defaults to the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Logs any exception that escapes a launched coroutine, including the rethrow from the fetch
     * paths.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogUtil.instance.log("wm_other", "捕获异常>>>$throwable")
    }

    //    用户昵称或者群聊昵称的map  根据网络返回 和 从数据库中获取的 局部更新数据并通知 livedata 更新
    private val nameMap = WMDataCenter.nameInfos
    /**
     * Starts with an empty map so observers get a non-null value before the first emission.
     */
    private val nameMapLiveData = MutableLiveData<Map<Int, ContactInfo>>(emptyMap())

    fun getNameMapLiveData() = nameMapLiveData
    fun getNameMap() = nameMap

    private var initJob: Job? = null
    fun initNameMap() {
        // Cancelling the previous collector keeps at most one collection writing to nameMap when
        // this is called again.
        initJob?.cancel()
        initJob = scope.launch(exceptionHandler) {
            ContactLocalDataSource.observeSyncNames()!!.distinctUntilChanged()
                .collect {
                    // The map is replaced wholesale rather than merged, so an id missing from the
                    // new emission disappears from nameMap.
                    synchronized(nameMap) {
                        nameMap.clear()
                        // If two holders share an id, associateBy keeps the last one.
                        nameMap.putAll(it.associateBy { holder -> holder.id })
                        // A copy of the map is posted, not the live map itself.
                        nameMapLiveData.postValue(nameMap.toMap())
                        LogUtil.instance.log("wm_login_manager", "initNameMap>>>更新了name map >>> size = ${it.size}")
                    }
                }
        }
    }
    //    可循环中调用
    fun fetchNameInRecyclerView(id: Int, listener: () -> Unit) {
        // Both branches wrap the single id in a list, so its request key is just that id, e.g. 42
        // gives "42".
        if (id.isUserId()) {
            fetchUserNameInRecyclerView(listOf(id), listener)
        } else {
            fetchGroupNameInRecyclerView(listOf(id), listener)
        }
    }

    /**
     * Maps a request key to the listeners waiting on it; an entry exists only while its request is
     * in flight.
     */
    private val pendingListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<() -> Unit>>()

    private fun takePending(key: String): CopyOnWriteArrayList<() -> Unit>? =
        synchronized(this) { pendingListeners.remove(key) }
    /**
     * The key depends on order: ids [1, 2] give "1|2" and [2, 1] give "2|1", so they start
     * separate requests.
     */
    @Synchronized
    fun fetchUserNameInRecyclerView(ids: List<Int>, listener: () -> Unit) {
        // 用 ID 列表的 joinToString 做唯一 key
        val key = ids.joinToString("|")
        // 如果已经有人在发请求，就只加监听器，不重复请求
        if (pendingListeners.containsKey(key)) {
            pendingListeners[key]!!.add(listener)
            return
        }
        // 创建新的监听器列表
        pendingListeners[key] = CopyOnWriteArrayList<() -> Unit>().apply { add(listener) }
        //  启动协程进行远程请求
        scope.launch(exceptionHandler) {
            val result = try {
                syncFetchUserName(ids)
            } catch (e: Throwable) {
                // On failure the entry is still removed, so the next call for these ids starts a
                // fresh request; the waiting listeners are not called and the rethrown error
                // reaches exceptionHandler.
                takePending(key)
                throw e
            }
            //  清理
            val listeners = takePending(key)
            // With an empty result the taken listeners are discarded without being called.
            if (result.isEmpty()) {
                return@launch
            }
            //  请求完成后在主线程依次回调所有已注册的 listener
            listeners?.forEach { withContext(Dispatchers.Main) { it() } }
        }
    }
    @Synchronized
    fun fetchGroupNameInRecyclerView(ids: List<Int>, listener: () -> Unit) {
        //  用 ID 列表的 joinToString 做唯一 key
        val key = ids.joinToString("|")
        // 如果已经有人在发请求，就只加监听器，不重复请求
        if (pendingListeners.containsKey(key)) {
            pendingListeners[key]!!.add(listener)
            return
        }
        //  创建新的监听器列表
        pendingListeners[key] = CopyOnWriteArrayList<() -> Unit>().apply { add(listener) }
        //  启动协程进行远程请求
        scope.launch(exceptionHandler) {
            val result = try {
                syncFetchGroupName(ids)
            } catch (e: Throwable) {
                takePending(key)
                throw e
            }
            //  清理
            val listeners = takePending(key)
            if (result.isEmpty()) {
                return@launch
            }
            //  请求完成后在主线程依次回调所有已注册的 listener
            listeners?.forEach { withContext(Dispatchers.Main) { it() } }
        }
    }

    /**
     * Queries with the logged-in user id and the given ids, maps each entry to ContactInfo with a
     * null name becoming "", and stores the list through nameListDao before returning it.
     */
    private suspend fun syncFetchUserName(ids: List<Int>): List<ContactInfo> {
        val remote = ContactRemoteDataSource.instance.fetchUsersInfo(
            UserInfoQueryModel(
                imUserId = WMDataCenter.instance.getLoginUserId(),
                attrArray = byteArrayOf(0x26, 0x0e),
                userIds = ids.toIntArray()
            )
        )
        // A null response or an empty list yields an empty list and writes nothing to the
        // database.
        val res = remote?.list.takeIf { !it.isNullOrEmpty() }
            ?.map { ContactInfo(it.userId, it.name ?: "", it.avatarTag) }
            ?.also { WMDBManager.instance.getDatabase().nameListDao().insertNames(it) }
            ?: listOf()
        return res
    }
    /**
     * Same flow as syncFetchUserName but for groups; each group entry gets a null third argument.
     */
    private suspend fun syncFetchGroupName(ids: List<Int>): List<ContactInfo> {
        val tag = ids.joinToString("|")
        val remote = ContactRemoteDataSource.instance.fetchGroupInfo(
            GroupInfoQueryModel(
                keyOrSelfIdent = WMDataCenter.instance.getLoginUserId(),
                infoTypeList = intArrayOf(0x08, 0x03, 0x07),
                avatarTypeList = intArrayOf(),
                groupIdList = ids.toIntArray(),
                avatarHash = 2
            )
        )
        val res = remote?.getGroupList().takeIf { !it.isNullOrEmpty() }
            ?.map { ContactInfo(it.groupId, it.groupName ?: "", null) }
            ?.also { WMDBManager.instance.getDatabase().nameListDao().insertNames(it) }
            ?: listOf()
        return res
    }
    /**
     * Runs outside the pendingListeners map, so repeated calls each make their own request; the
     * callback runs only when the response list is non-empty.
     */
    fun asyncFetchUserName(ids: List<Int>, callback: (List<ContactInfo>) -> Unit) {
        scope.launch(Dispatchers.IO + exceptionHandler) {
            ContactRemoteDataSource.instance.fetchUsersInfo(
                UserInfoQueryModel(
                    imUserId = WMDataCenter.instance.getLoginUserId(),
                    attrArray = byteArrayOf(0x26, 0x0e),
                    userIds = ids.toIntArray()
                )
            )?.list
                ?.takeIf { it.isNotEmpty() }
                ?.also { list ->
                    val names = list.map { ContactInfo(it.userId, it.name ?: "", it.avatarTag) }
                    WMDBManager.instance.getDatabase().nameListDao().insertNames(names)
                    // The callback runs on Main only after the insert, so the names are already
                    // written when it sees them.
                    withContext(Dispatchers.Main) { callback(names) }
                }
        }
    }
}
