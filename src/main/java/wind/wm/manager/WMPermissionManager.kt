/*
 * Keeps the signed-in user's feature permissions in memory and refreshes them from a server
 * endpoint, a database cache, or an all-granted default when the link policy says no check is
 * needed. Server responses and cached strings both go through updatePermissions, which rebuilds
 * the shared permissions set under its lock and posts a copy to permissionsLiveData. The first
 * successful fill is also copied once into grantedPermissions. Reads take the same lock, and
 * database writes run on a background coroutine scope.
 */
package wind.wm.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import entity.KeyValueEntity
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import app.config.JsonUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import iwindlink.LinkPolicyProvider
import wind.wm.db.WMDBManager
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil

/**
 * 权限管理类
 * 主要用于查询权限，以及各种权限校验
 */
object WMPermissionManager {

    /** The same object, for callers that reach it as WMPermissionManager.instance. */
    @JvmField
    val instance: WMPermissionManager = this

    /**
     * SupervisorJob keeps one failed database write from cancelling the scope, so later saves can
     * still launch. Dispatchers.IO keeps Room work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Logs exceptions that escape coroutines launched with it. A failure inside logging is itself
     * caught, so the handler never rethrows.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        try {
            LogUtil.log("wm_http_disk", "捕获异常>>>$throwable") // 处理异常
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.manager.WMPermissionManager\$special\$\$inlined\$CoroutineExceptionHandler\$1", e
            )
        }
    }

    // 查询的权限集合（本缓存处理）
    val permissions = mutableSetOf<WMPermissionType>()

    // 权限集合的LiveData，可用于监听权限变化
    val permissionsLiveData = MutableLiveData<List<WMPermissionType>>()

    // 已获取的权限集合（首次加载权限后填充，之后不再变化）（数据库缓存和权限查询接口）
    val grantedPermissions = mutableSetOf<WMPermissionType>()

    // 上次查询权限时间
    private var lastQueryTime = 0L

    /**
     * Shared by both fill paths. The first path to set it copies its set into grantedPermissions,
     * and later updates leave that snapshot alone.
     */
    private var permissionsInitialized = false


    // 查询间隔时间
    private val queryIntervalMs = 60 * 60 * 1000


    /**
     * The posted list is ignored, so the callback must read state through hasPermission. The
     * observer is bound to owner's lifecycle, and an exception thrown by the callback is logged
     * instead of reaching LiveData.
     */
    fun observePermissions(owner: LifecycleOwner, changeCallback: () -> Unit) {
        try {
            permissionsLiveData.observe(owner) { _ ->
                try {
                    changeCallback()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
                }
            }
        } catch (e1: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e1)
        }
    }

    /**
     * Any failure is treated as not granted.
     */
    fun hasPermission(type: WMPermissionType): Boolean {
        return try {
            synchronized(permissions) { permissions.contains(type) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
            false
        }
    }

    /**
     * Compares the one-time snapshot in grantedPermissions, not the live set, against the number
     * of enum constants. Later setPermission calls or refreshes do not change the result.
     */
    fun hasAllPermissions(): Boolean {
        return try {
            synchronized(permissions) { grantedPermissions.size } == WMPermissionType.values().size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
            false
        }
    }

    /**
     * 从数据库读取缓存的权限列表，并更新当前权限集合（不再写回数据库）
     */
    suspend fun getCachePermissionList() {
        // The key is the pair (login user id, "save_permission_list"), matching what
        // savePermission2DB writes. The value was joined with "|", so splitting restores the raw
        // list. For example, "a|b" becomes [a, b].
        try {
            val cachePermissionList = WMDBManager.getDatabase().keyValueDao().getValue(
                WMDataCenter.loginUserId.toString(), "save_permission_list"
            )?.split("|")
            LogUtil.log("wm_permission", "数据库读取权限缓存>>>cache=$cachePermissionList")
            // If nothing is stored for this user, the current permissions are left unchanged.
            cachePermissionList?.let {
                // Passes false so the values just read are not written straight back to the
                // database.
                updatePermissions(it, false)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
        }
    }

    /**
     * 查询权限列表
     * 非强制查询时，每隔一小时最多查询一次，刷新权限
     * @param forceQuery 是否强制查询
     * @param callback 查询结果回调
     */
    fun queryPermissionList(
        forceQuery: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        try {
            // 不需要校验权限时，初始化所有权限后，返回。无特殊情况，不再修改
            val linkPolicy = LinkPolicyProvider.getConfig()
            // A null policy falls through to the server query. This branch returns before the
            // frequency check, so it never updates lastQueryTime.
            if (linkPolicy != null && !linkPolicy.shouldQueryPermission()) {
                synchronized(permissions) {
                // Grants everything only while the set is empty. A set already filled, for example
                // from the cache, is kept as it is.
                if (permissions.isEmpty()) {
                    permissions.apply {
                        add(WMPermissionType.MOBILE_WM)
                        add(WMPermissionType.MOBILE_WM_OP)
                        add(WMPermissionType.MOBILE_WM_CHAT)
                        add(WMPermissionType.AddFriend)
                        add(WMPermissionType.JoinGroup)
                        add(WMPermissionType.CreateGroup)
                        add(WMPermissionType.FileTrans)
                        add(WMPermissionType.Heroes)
                        add(WMPermissionType.Contact)
                        add(WMPermissionType.PictureSend)
                        add(WMPermissionType.FileSend)
                        add(WMPermissionType.TakePhoto)
                        add(WMPermissionType.CardShare)
                        add(WMPermissionType.PhoneCall)
                        add(WMPermissionType.StockShare)
                        add(WMPermissionType.Voice)
                    }
                    LogUtil.log("wm_permission", "权限包>>>无需校验权限>>>初始化所有权限>>>permissionList=$permissions")
                    if (!permissionsInitialized) {
                        permissionsInitialized = true
                        grantedPermissions.addAll(permissions)
                    }
                }
                }
                // Runs whether or not anything was granted, so callers can always continue.
                callback?.invoke()
                return
            }

            // 频率控制：非强制查询时，距离上次查询小于约定时间，则不再查询
            if (!forceQuery && WMTimeUtil.getCurrentMillis() - lastQueryTime < queryIntervalMs) {
                callback?.invoke()
                return
            }

            val params = mapOf("uid" to WMDataCenter.loginUserId)
            // The body is the JSON object {"uid": ...}. If serialization yields null, an empty
            // body is sent.
            val body = JsonUtils2.toJson(params) ?: ""
            val skyConfig = AppContextHolder.instance.skyConfig()
            // Joins host, version and user name with "-". For example, "h", "2" and "u" become
            // "h-2-u".
            val clientInfo = listOf(skyConfig.host, skyConfig.version, skyConfig.userName).joinToString("-")
            val wmHeaders = HashMap<String, String>()
            wmHeaders["wind.sessionid"] = SkyProcessor.getInstance().sessionId
            wmHeaders["clientType"] = "3" // 客户端类型，目前取值为3
            wmHeaders["clientInfo"] = clientInfo // 客户端所在主机信息，用于存证和审计
            wmHeaders["clientVersion"] = "1" // 客户端版本，目前取值为1

            // Asynchronous: the result arrives in PermissionQueryCallback, which invokes callback
            // on both success and failure.
            HttpClient.post(
                ServerConfig.getInstance()
                    .getUrl(ServerConfig.baseUrlKey) + "/compliance/api/v1.0/user/resource/accessList",
                body,
                wmHeaders,
                PermissionQueryCallback(callback)
            )
            // 记录查询时间
            lastQueryTime = WMTimeUtil.getCurrentMillis()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
        }
    }

    /**
     * 保存权限列表到数据库
     */
    fun savePermission2DB(list: List<String>) {
        try {
            LogUtil.log("wm_permission", "保存权限缓存>>>cache=${list}")
            // The caller gets no completion signal. An exception escaping the try reaches
            // exceptionHandler.
            scope.launch(exceptionHandler) {
                try {
                    // Stores the raw strings, including any that match no WMPermissionType, in the
                    // same "|"-joined form that getCachePermissionList splits.
                    WMDBManager.getDatabase().keyValueDao().insertKeyValue(
                        KeyValueEntity(
                            WMDataCenter.loginUserId.toString(),
                            "save_permission_list",
                            list.joinToString("|")
                        )
                    )
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager\$savePermission2DB\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
        }
    }

    /**
     * 更新权限列表（更新本缓存、真实权限和UI）
     * @param list 权限值列表
     * @param saveCache 是否保存到数据库
     */
    fun updatePermissions(
        list: List<String>,
        saveCache: Boolean = true
    ) {
        try {
            // 该集合用于单独保存权限列表
            synchronized(permissions) {
            // Replaces the set rather than merging, so any permission not in list is revoked,
            // including ones added by setPermission.
            permissions.clear()

            // Strings matching no typeValue are ignored. Duplicates collapse because permissions
            // is a set.
            list.forEach {
                when (it) {
                    WMPermissionType.MOBILE_WM.typeValue -> {
                        permissions.add(WMPermissionType.MOBILE_WM)
                    }
                    WMPermissionType.MOBILE_WM_OP.typeValue -> {
                        permissions.add(WMPermissionType.MOBILE_WM_OP)
                    }
                    WMPermissionType.MOBILE_WM_CHAT.typeValue -> {
                        permissions.add(WMPermissionType.MOBILE_WM_CHAT)
                    }
                    WMPermissionType.AddFriend.typeValue -> {
                        permissions.add(WMPermissionType.AddFriend)
                    }
                    WMPermissionType.JoinGroup.typeValue -> {
                        permissions.add(WMPermissionType.JoinGroup)
                    }
                    WMPermissionType.CreateGroup.typeValue -> {
                        permissions.add(WMPermissionType.CreateGroup)
                    }
                    WMPermissionType.FileTrans.typeValue -> {
                        permissions.add(WMPermissionType.FileTrans)
                    }
                    WMPermissionType.Heroes.typeValue -> {
                        permissions.add(WMPermissionType.Heroes)
                    }
                    WMPermissionType.Contact.typeValue -> {
                        permissions.add(WMPermissionType.Contact)
                    }
                    WMPermissionType.PictureSend.typeValue -> {
                        permissions.add(WMPermissionType.PictureSend)
                    }
                    WMPermissionType.FileSend.typeValue -> {
                        permissions.add(WMPermissionType.FileSend)
                    }
                    WMPermissionType.TakePhoto.typeValue -> {
                        permissions.add(WMPermissionType.TakePhoto)
                    }
                    WMPermissionType.CardShare.typeValue -> {
                        permissions.add(WMPermissionType.CardShare)
                    }
                    WMPermissionType.PhoneCall.typeValue -> {
                        permissions.add(WMPermissionType.PhoneCall)
                    }
                    WMPermissionType.StockShare.typeValue -> {
                        permissions.add(WMPermissionType.StockShare)
                    }
                    WMPermissionType.Voice.typeValue -> {
                        permissions.add(WMPermissionType.Voice)
                    }
                }
            }

            // postValue allows calls from background threads such as the HTTP callback. It sends a
            // copy, so observers never hold the locked set itself.
            permissionsLiveData.postValue(permissions.toList())
            LogUtil.log("wm_permission", "权限包>>>permissionList=$permissions")
            if (!permissionsInitialized) {
                permissionsInitialized = true
                grantedPermissions.addAll(permissions)
            }
            }

            // 保存权限列表到数据库（需要的话，再保存数据库）
            if (saveCache) {
                // Runs after the lock is released, since the save is launched on another
                // coroutine.
                savePermission2DB(list)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
        }
    }

    /**
     * Changes only the live set. It neither posts to permissionsLiveData nor touches
     * grantedPermissions, so observers are not notified and hasAllPermissions is unaffected.
     */
    fun setPermission(type: WMPermissionType, isChecked: Boolean) {
        try {
            if (isChecked) {
                synchronized(permissions) { permissions.add(type) }
            } else {
                synchronized(permissions) { permissions.remove(type) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager", e)
        }
    }

    /**
     * Routes the HTTP result into updatePermissions and always hands control back through
     * callback.
     */
    private class PermissionQueryCallback(val callback: (() -> Unit)?) :
        ResponseCallback<String> {
        override fun onFailure(call: Call?, e: Exception?) {
            try {
                LogUtil.log("wm_permission", "权限包 异常>>>$e")
                // The cached permissions stay as they were. The caller is still resumed.
                callback?.invoke()
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager\$queryPermissionList\$1", e1)
            }
        }

        override fun onResponse(response: String?) {
            try {
                LogUtil.log("wm_permission", "权限包>>>response=${response}")
                // Malformed or null JSON parses to null instead of throwing, so the code check
                // below skips the update.
                val permissionResponse: QueryPermissionResponse? = try {
                    GsonUtils.fromJson(response, QueryPermissionResponse::class.java)
                } catch (_: Throwable) {
                    null
                }
                // Only code 200 replaces the permissions, and it also saves the list to the
                // database through updatePermissions' default saveCache = true. Any other code
                // leaves the current set untouched.
                if (permissionResponse?.code == 200) {
                    updatePermissions(permissionResponse.data.list)
                }
                // Invoked after the update has been applied, so the callback sees the new set.
                callback?.invoke()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.manager.WMPermissionManager\$queryPermissionList\$1", e)
            }
        }
    }

}
