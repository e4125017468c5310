/*
 * Sets up the chat module when the host app starts. attach stores the config and starts the call
 * engine when the voice-call menu is enabled. onCreate then registers the sky plugin, listeners,
 * database, image loader and cache cleanup. Logins go through loginIWind or resumeConnect on one
 * single-thread executor, guarded by a shared AtomicBoolean, and end in loginSuccess. loginSuccess
 * marks the user online, queries permissions, and then either runs the full login query or
 * subscribes only to the online-service group. Presence lives in the companion's state, which
 * setIMOnLine, setIMBackstageOnline and exitIM set before the keep-alive runnable or exitIM's
 * request sends it, the runnable repeating every 30 seconds.
 */
package wind

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import app.config.BackgroundCheck
import app.config.ThreadUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.InitConfig
import com.selmetix.init.iface.Initializer
import com.selmetix.init.iface.ScreenListener
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLoginManager
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.login.plug.SkyPluginSet
import com.selmetix.sky.utils.Assist
import com.selmetix.wrtckic.sdk.WRtcManager
import app.contact.request.StatusChangeModel
import app.contact.request.StatusChangeRequest
import commonconfig.CommonConfig
import commonconfig.CommonConfigHolder
import iwindlink.LinkPolicyProvider
import iwindlink.IWindEventManager
import iwindlink.IWindEventListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import skylogin.SkyLoginListener
import sky.LoginClient
import appcontext.AppContextHolder
import netstate.NetworkState
import scheduler.AsyncRunner
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.utils.StorageUtils
import wind.ui.universalimageloader.core.download.ImageLoaderWithCookie
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.iwind.webrtcvoicecall.WebRtcCallManager
import wind.wm.activity.main.WMMainFragment
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.setting.SoundVibrateManager
import wind.wm.db.WMDBManager
import wind.wm.http.AddressSwitcher
import wind.wm.login.LoginCallback
import wind.wm.login.WMLoginManager
import wind.wm.manager.WMAvatarManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.model.ExtendFunVoiceCall
import wind.wm.network.request.contact.StatusChangeResponse
import wind.wm.network.request.contact.UserState
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.subscribe.WMSubscribeManager
import wind.wm.util.AvatarDirectory
import wind.wm.util.LogUtil
import wind.wm.util.WMExtendMenuUtil
import market.MarketStatusListener
import skyrequest.SkyRequest
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * attach stores this instance in sWMInit, and instance and getInstance() read that lateinit, so
 * attach must run before either is used; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class WMInit : Initializer, SkyLoginListener, MarketStatusListener, LoginCallback {
    override fun attach(context: Context, config: InitConfig?): Initializer {
        LogUtil.log("wm_login_manager", "WMInit>>>attach")
        sWMInit = this

        // Only a CommonConfig is kept; a null or any other InitConfig leaves the holder's previous
        // value in place.
        if (config is CommonConfig) {
            CommonConfigHolder.config = config
        }

        val appConfig = AppContextHolder.configManager.appConfig
        if (appConfig != null) {
            // The WebRTC engine starts here only when the app config is an ExtendFunConfig whose
            // menus list contains the voice-call entry; a null list or a missing entry skips it.
            if (appConfig is ExtendFunConfig) {
                val menus = appConfig.menus
                if (menus != null && menus.contains(ExtendFunVoiceCall)) {
                    WRtcManager.getWRtcManager().init(context)
                }
            }
        }
        return this
    }

    /**
     * Runs on a background thread and deletes plain files in the avatar directory that were last
     * modified more than 7 days ago; a missing path or a non-directory ends the run after one log
     * line.
     */
    private fun deleteCacheFile() {
        ThreadUtil.runOnBackground {
            try {
                val directory = File(AvatarDirectory.directory)
                if (!directory.exists() || !directory.isDirectory) {
                    LogUtil.log(
                            "wm_login_manager",
                            "deleteCacheFile>>>临时目录不存在或不是目录"
                    )
                    return@runOnBackground
                }

                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; a file modified 8 days ago is
                // 691,200,000 ms old and is deleted, while one exactly 7 days old is kept because
                // the test is strict.
                val maxAge = 7 * 24 * 60 * 60 * 1000L // 7天
                val currentTime = System.currentTimeMillis()
                var deletedCount = 0
                var releasedSpace = 0L

                LogUtil.log(
                        "wm_login_manager",
                        "deleteCacheFile>>>开始清理临时文件，目录：${directory.absolutePath}"
                )

                // If listFiles returns null the loop is skipped and the summary reports zero
                // files; each file has its own try, so one failure only logs and the loop goes on.
                directory.listFiles()?.forEach { file ->
                    try {
                        if (file.isFile && currentTime - file.lastModified() > maxAge) {
                            // The size is read before deleting, because File.length returns 0 once
                            // the file no longer exists, which would undercount releasedSpace.
                            val size = file.length()
                            if (file.delete()) {
                                deletedCount++
                                releasedSpace += size
                                LogUtil.log(
                                        "wm_login_manager",
                                        "deleteCacheFile>>>删除过期文件：${file.name}，大小：${FileSizeFormatter.formatFileSize(size)}"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.log(
                                "wm_login_manager",
                                "deleteCacheFile>>>处理文件异常：${file.name}，错误：${e.message}"
                        )
                    }
                }

                LogUtil.log(
                        "wm_login_manager",
                        "deleteCacheFile>>>清理完成，删除文件数：$deletedCount，释放空间：${FileSizeFormatter.formatFileSize(releasedSpace)}"
                )

            } catch (e: Exception) {
                LogUtil.log(
                        "wm_login_manager",
                        "deleteCacheFile>>>清理缓存文件异常：${e.message}"
                )
            }
        }
    }

    /**
     * Copies the link policy's value only when a config exists and is not disabled; otherwise
     * CommonValue.extensionConfig keeps whatever it held.
     */
    private fun initExtensionConfig() {
        val config = LinkPolicyProvider.getConfig()
        if (config == null || config.isDisabled) {
            return
        }
        CommonValue.extensionConfig = config.value
    }

    /**
     * Counts failed logins since the last loginIWind reset it; loginError raises it and stops
     * retrying once it reaches 3.
     */
    private var loginRetryTimes = 0

    /**
     * Only logs the throwable; every launch in this class passes exceptionHandler, so a failure
     * inside a coroutine is logged instead of reaching the thread's uncaught-exception handler.
     */
    private class LoggingExceptionHandler constructor(key: CoroutineExceptionHandler.Key) :
            AbstractCoroutineContextElement(key),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtil.log("wm_login_manager", "捕获异常>>>$exception")
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines; Dispatchers.IO
     * suits the blocking status requests launched here.
     */
    private val scope: CoroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)


    /**
     * A session change ends the current chat session through exitIM before the new session is
     * used.
     */
    override fun willUpdateSession(skyclient: LoginClient?) {
        exitIM()
    }

    fun exitIM() {
        // The log call's result is discarded; loginUserId is just the current
        // WMDataCenter.loginUserId.
        val loginUserId = LogUtil.log("wm_login_manager",
            "退出WM>>>id=${WMDataCenter.loginUserId}").let { WMDataCenter.loginUserId }
        // OFF_LINE is set before the request is built, so the status request sends offline. The
        // keep-alive loop is stopped here and is posted again by setIMOnLine after the next login.
        state = UserState.OFF_LINE
        AsyncRunner.getInstance().remove(keepAliveRunnable)
        // With no logged-in user (id 0) only the state and the keep-alive loop are reset;
        // otherwise the code unsubscribes, sends the offline status, logs out, and clears
        // loginSuccessfulBefore so the next sky status 0 does a full login instead of a resume.
        if (loginUserId != 0) {
            WMSubscribeManager.unsubscribe()
            // launch returns at once, so logout below runs without waiting for the offline
            // request; any exception in the request is swallowed.
            scope.launch(exceptionHandler) {
                try {
                    val request1: SkyRequest<StatusChangeModel, StatusChangeResponse> =
                            StatusChangeRequest()
                    val statusChangeModel = StatusChangeModel.fromState(state)
                    request1.send(statusChangeModel)
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
            loginManager.logout()
            loginSuccessfulBefore = false
        }
    }

    /**
     * Holds milliseconds, used as the postDelayed delay: 30 * 1000 = 30,000 ms, one keep-alive
     * every 30 seconds.
     */
    private val KEEP_ALIVE_SEC = 30 * 1000
    /**
     * Reposts itself after every run, so the loop continues until something removes it from
     * AsyncRunner; exitIM removes it, and the two presence setters remove and repost it.
     */
    private val keepAliveRunnable = object : Runnable {
        override fun run() {
            scope.launch(exceptionHandler) {
                try {
                    val request1: SkyRequest<StatusChangeModel, StatusChangeResponse> =
                            StatusChangeRequest()
                    // state is read when the coroutine runs, so a switch between online and
                    // background is reported on the next tick without restarting the loop.
                    val requestModel = StatusChangeModel.fromState(state)
                    val response = request1.send(requestModel)
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
            // The repost comes before the permission query, so the 30 s schedule holds even if
            // queryPermissionList throws.
            AsyncRunner.getInstance().postDelayed(this, KEEP_ALIVE_SEC.toLong())

            // 定时查询权限
            WMPermissionManager.queryPermissionList()
        }
    }

    /**
     * Foreground entry point, called on screen-on, on app foreground and from loginSuccess.
     */
    fun setIMOnLine(loginQuery: Boolean) {
        setIMOnLine(loginQuery, 0)
    }

    /**
     * Returns at once while the app is in the background. state becomes ON_LINE before the
     * connection checks, so a still-scheduled keep-alive reports online even when this returns
     * early.
     */
    fun setIMOnLine(loginQuery: Boolean, retryTimes: Int) {
        val application = AppContextHolder.getContext()
        if (BackgroundCheck.isBackground(application)) {
            return
        }
        state = UserState.ON_LINE
        val isConnect = NetworkState.isNetworkAvailable()
        if (!isConnect) {
            LogUtil.log(
                "wm_login_manager",
                   "setIMOnLine>>>loginId=${WMDataCenter.loginUserId}"
                        + ">>>APP进入前台>>>断网",
            )
            return

        } else if (!SkyProcessor.getInstance().isConnected()) {
            LogUtil.log(
                "wm_login_manager",
                    "setIMOnLine>>>loginId=${WMDataCenter.loginUserId}"
                        + ">>>APP进入前台>>>sky未连接",
            )
            return
        } else if (WMDataCenter.loginUserId == 0) {
            LogUtil.log(
                "wm_login_manager",
                "setIMOnLine>>>loginId=${WMDataCenter.loginUserId}>>>APP进入前台",
            )
            return
        }

        // Removing first clears any pending post before the immediate run is queued; that run
        // sends the new state and starts a fresh 30 s cycle.
        AsyncRunner.getInstance().remove(keepAliveRunnable)
        AsyncRunner.getInstance().postDelayed(keepAliveRunnable, 0)
    }

    // IM 백그라운드 상태로 변경
    fun setIMBackstageOnline(){
        setIMBackstageOnline(0)
    }

    /**
     * Mirrors setIMOnLine for the background: it acts only while the app is in the background,
     * sets MOBILEBK, and restarts the keep-alive loop only if the network, the sky connection and
     * a login id are all present.
     */
    fun setIMBackstageOnline(retryTimes: Int) {
        val application = AppContextHolder.getContext()
        if (!BackgroundCheck.isBackground(application)) {
            return
        }
        state = UserState.MOBILEBK
        val isConnect = NetworkState.isNetworkAvailable()
        if (!isConnect || !SkyProcessor.getInstance().isConnected()) {
            LogUtil.log(
                    "wm_login_manager",
                    "setIMBackstageOnline>>>loginId=${WMDataCenter.loginUserId}"
                            + ">>>APP进入后台>>>断网 or sky未连接",
            )
            return
        } else if (WMDataCenter.loginUserId == 0) {
            LogUtil.log(
                    "wm_login_manager",
                    "setIMBackstageOnline>>>loginId=${WMDataCenter.loginUserId}"
                            + ">>>APP进入后台>>>登录账号为空",
            )
            return
        }

        AsyncRunner.getInstance().remove(keepAliveRunnable)
        AsyncRunner.getInstance().postDelayed(keepAliveRunnable, 0)
    }

    companion object {
        lateinit var sWMInit: WMInit

        /** The running chat module init, for callers that reach it as WMInit.instance / getInstance(). */
        val instance: WMInit
            /**
             * The property getter would also compile to getInstance() on the JVM and clash with
             * the function below, so it is renamed.
             */
            @JvmName("instanceValue") get() = sWMInit

        @JvmStatic
        fun getInstance(): WMInit = sWMInit
        /**
         * Being in the companion, this presence state is shared by every WMInit; exitIM and the
         * keep-alive runnable read it when building StatusChangeModel.
         */
        private var state: UserState = UserState.ON_LINE
    }

    /**
     * Maps a message source id to a notification id in 1000..1004 and keeps notifyList in
     * least-recently-used order, oldest first. For example, ids A to E get 1000 to 1004; when F
     * arrives, notifySize is 5, so F takes A's 1000 and A is dropped; asking for C again returns
     * 1003 and moves C to the end.
     */
    fun getNotifyID(id: Int): Int {
        // The very first id builds the map, takes 1000, and falls through to the final return of
        // 1000.
        if (notifyMap == null) {
            notifyMap = HashMap<Int, Int>()
            notifyMap!!.put(id, IWIND_NOTIFICATION_ID)
            notifySize++
            notifyList.add(id)
        } else {
            if (notifyMap!![id] == null) {
                var notifiyID: Int
                // notifySize keeps counting past 5 and is never decreased except in onKickedOut,
                // so once it reaches 5 every new id reuses the oldest one's number.
                if (notifySize < 5) {
                    notifiyID = IWIND_NOTIFICATION_ID + notifySize
                    notifyMap!![id] = notifiyID
                    notifySize++
                    notifyList.add(id)
                } else {
                    // 超过5个时复用最早的通知ID
                    notifiyID = notifyMap!![notifyList[0]]!!
                    notifyMap!!.remove(notifyList[0])
                    notifyList.removeAt(0)
                    notifyMap!![id] = notifiyID
                    notifySize++
                    notifyList.add(id)
                }
                return notifiyID
            } else {
                // A known id keeps its number and is rebuilt at the end of the list so it becomes
                // the last one reused.
                if (notifyMap!![id] != null) {
                    val iNotifyID = notifyMap!![id]!!
                    val tmpList: MutableList<Int> = ArrayList()
                    for (listedId in notifyList) {
                        if (listedId != id) {
                            tmpList.add(listedId)
                        }
                    }
                    tmpList.add(id)
                    notifyList.clear()
                    notifyList = tmpList
                    return iNotifyID
                }
            }
        }
        return IWIND_NOTIFICATION_ID
    }

    /**
     * notifyList, notifyMap and notifySize change together in getNotifyID and are reset together
     * in onKickedOut; after a reset the next new id starts again at 1000.
     */
    private var notifyList: MutableList<Int> = mutableListOf()
    private var notifyMap: MutableMap<Int, Int>? = null
    private var notifySize = 0

    private val IWIND_NOTIFICATION_ID = 1000
    override fun onConfigurationChanged(newConfig: Configuration?) {
        LogUtil.log("wm_login_manager", "WMInit>>>onConfigurationChanged")
    }

    /**
     * Built on first use with this as its LoginCallback, so loginSuccess, loginError and
     * startSubscribe receive its results.
     */
    private val loginManager by lazy { WMLoginManager(this) }

    override fun onCreate() {
        LogUtil.log("wm_login_manager", "WMInit>>>onCreate")

        SkyPluginSet.getInstance().registerPlugin("IProxySkyPlugin", IWindSky.getInstance())
        SkyLoginManager.getInstance().addLoginListener(this)
        ServerConfig.getInstance().addServerPool(ServerConfig.SKY_SERVER_POOL)

        ServerConfig.getInstance().addServerPool("webserverpool")
        // Registering as a status listener is what routes sky status changes into
        // onImSkyStatusChange, which starts login or resume.
        SkyProcessor.getInstance().addStatusListener(this)


        //扩展功能初始化
        initExtensionConfig()


        // DB 초기화
        WMDBManager.init(AppContextHolder.getContext())

        WMAvatarManager.checkInitAvatarMap()

        setIWindEventListener()
        setAPPSwitchBackgroundListener()
        initImageLoader(AppContextHolder.getContext())
        deleteCacheFile()
        // Screen events change presence only when BackgroundCheck.isAllowed(true) is false; the
        // presence setters still check the real background state, so a mismatch just returns.
        AppContextHolder.configManager.register(
                ScreenListener::class.java,
                object : ScreenListener {
                    override fun onScreenOff(off: Boolean) {
                        if (off) {
                            if (!BackgroundCheck.isAllowed(true)) {
                                LogUtil.log(
                                        "wm_login_manager",
                                        "registerConfigListener>>>loginId=${WMDataCenter.loginUserId}"
                                                + ">>>对外提供的接口>>>${javaClass.simpleName}>>>onScreenOff",
                                )
                                setIMBackstageOnline()
                            }
                        } else {
                            if (!BackgroundCheck.isAllowed(true)) {
                                LogUtil.log(
                                        "wm_login_manager",
                                        "registerConfigListener>>>loginId=${WMDataCenter.loginUserId}"
                                                + ">>>对外提供的接口>>>${javaClass.simpleName}>>>onScreenOn",
                                )
                                setIMOnLine(false)
                            }
                        }
                    }
                },
        )

        WMNameManager.initNameMap()
        loginManager.getCacheLoginId()

        val config = LinkPolicyProvider.getConfig()
        if (config != null && !config.shouldQueryPermission()) {
            WMPermissionManager.queryPermissionList()
        }
    }

    private var skyStateChangedCount = 0

    /**
     * MutableSharedFlow() has no replay and no buffer, so emit waits for current collectors and a
     * value emitted with none is lost; late collectors see only later counts.
     */
    private val _skyStateSharedFlow = MutableSharedFlow<Int>()
    /**
     * sky状态变化通知flow, 在loginSuccess方法里发出, 每次发出前count++.
     */
    val skyStateSharedFlow: SharedFlow<Int> = _skyStateSharedFlow.asSharedFlow()

    /**
     * One thread runs every login and resume task, so they never overlap even after the flag is
     * released.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Shared by loginIWind and resumeConnect, so a login and a resume cannot be queued together;
     * the finally blocks release it even when login throws.
     */
    private val isLoginInProgress: AtomicBoolean = AtomicBoolean(false)
    fun loginIWind() {
        // 使用AtomicBoolean实现多线程过滤
        if (isLoginInProgress.compareAndSet(false, true)) {
            LogUtil.log("wm_login_manager", "loginIWind>>>开始登录")
            executorService.execute {
                try {
                    // With the count reset, a fresh login gets one attempt plus two retries:
                    // failures push the count to 1 and 2 with retries, and the third failure makes
                    // it 3 and stops.
                    loginRetryTimes = 0
                    loginManager.login()
                } finally {
                    isLoginInProgress.set(false)
                }
            }
        } else {
            LogUtil.log("wm_login_manager", "loginIWind>>>正在登录>>>多线程过滤")
        }
    }

    /**
     * Set in loginSuccess and cleared in exitIM; onImSkyStatusChange uses it to choose a resume
     * over a full login.
     */
    private var loginSuccessfulBefore = false

    //sky 恢复连接
    private fun resumeConnect() {
        // 使用AtomicBoolean实现多线程过滤
        if (isLoginInProgress.compareAndSet(false, true)) {
            // waitConnectResult blocks the executor thread until a result arrives; success reruns
            // loginSuccess, while failure only logs the elapsed milliseconds.
            LogUtil.log("wm_login_manager", "loginIWind>>>恢复登录")
            executorService.execute {
                try {
                    val start = System.currentTimeMillis()
                    val isConnected = IWindSky.getInstance().waitConnectResult()
                    if (!isConnected) {
                        LogUtil.log(
                                "wm_login_manager",
                                "resumeConnect>>>"
                                        + "loginId=${WMDataCenter.loginUserId}>>>sky恢复连接>>>error>>>"
                                        + "耗时:${(System.currentTimeMillis() - start)}",
                        )
                    } else {
                        LogUtil.log(
                                "wm_login_manager",
                                "resumeConnect>>>"
                                        + "loginId=${WMDataCenter.loginUserId}>>>sky恢复连接>>>success>>>"
                                        + "耗时:${(System.currentTimeMillis() - start)}",
                        )

                        loginSuccess()
                    }
                } finally {
                    isLoginInProgress.set(false)
                }
            }
        } else {
            LogUtil.log("wm_login_manager", "loginIWind>>>正在恢复登录>>>多线程过滤")
        }
    }

    override fun onImSkyStatusChange(status: Int, detailMsg: String?) {
        LogUtil.log(
            "wm_login_manager",
            "onImSkyStatusChange>>>"
                    + "loginId=${WMDataCenter.loginUserId}>>>"
                    + "sky状态改变>>>status=${status}",
        )
        // Only status 0 acts; every other status is only logged.
        if (status == 0) { // 上次登录成功则恢复连接, 否则重新登录
            WMMainFragment.setInitialized(true)
            if (loginSuccessfulBefore){
                resumeConnect()
            }else{
                loginIWind()
            }
        }
    }

    /**
     * Runs after both a fresh login and a resumed connection, so each step here must tolerate
     * repeating: presence, permissions, flow signal, avatar map, address refresh and resending
     * pending messages.
     */
    override fun loginSuccess() {
        LogUtil.log("wm_login_manager", "登录成功>>>调用接口获取权限列表")
        loginSuccessfulBefore = true
        SoundVibrateManager.getInstance()?.checkNoticeInit()

        // 登陆成功即设置为在线
        setIMOnLine(true)

        // 登录成功后立即查询权限列表
        WMPermissionManager.queryPermissionList(true, callback = {
            val hasMobileWMPermission = WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)
            LogUtil.log("wm_login_manager", if (hasMobileWMPermission) "有WM权限>>>开始调用各种查询接口"  else "无WM权限>>>只需订阅在线客服群信息")
            if(hasMobileWMPermission){
                loginManager.loginQuery()
            }else{
                //无权限只需订阅在线客服群信息
                WMOnlineServiceChatFragment.fetchOnlineServiceInfo {
                    val subscribedUserIds = emptyList<Int>()
                    val subscribedGroupIds = mutableListOf<Int>()
                    val serviceGroupId = WMOnlineServiceChatFragment.onlineServiceInfo.groupId
                    // A group id of 0 means no service group, so the subscription is sent with
                    // both lists empty.
                    if (serviceGroupId != 0) {
                        subscribedGroupIds.add(serviceGroupId)
                    }
                    startSubscribe(subscribedUserIds, subscribedGroupIds)
                }
            }
        })

        scope.launch(context = exceptionHandler) {
            // The count is raised inside the coroutine and then emitted, so the first login emits
            // 1; emit suspends, which is why it runs in the scope.
            _skyStateSharedFlow.emit(++skyStateChangedCount)
            LogUtil.log("wm_login_manager", "_skyStateSharedFlow>>>skyStateChangedCount=$skyStateChangedCount")
        }

        WMAvatarManager.checkInitAvatarMap()
        AddressSwitcher.getInstance().refresh()

        scope.launch(context = exceptionHandler) {
            ChatMessageSender.getInstance()?.resendPendingMessages()
        }

    }

    /**
     * Retries call login directly on the callback's thread rather than through the executor, and
     * they do not take isLoginInProgress.
     */
    override fun loginError() {
        loginRetryTimes++
        if (loginRetryTimes < 3) {
            LogUtil.log(
                "wm_login_manager",
                "loginError>>>开始第${loginRetryTimes} 次重试登录",
            )
            loginManager.login()
        }
    }

    /**
     * Beyond exitIM, this clears the notification mapping so ids restart at 1000 for the next
     * session.
     */
    override fun onKickedOut(fromType: Int, code: Int) {
        exitIM()
        notifyMap?.clear()
        notifyList.clear()
        notifySize = 0
    }

    override fun onTerminate() {
        LogUtil.log("wm_login_manager", "WMInit>>>onTerminate")
        // Terminate WebRtc
        if (WMExtendMenuUtil.isExtendMenuEnabled(ExtendFunVoiceCall)) {
            WebRtcCallManager.getInstance().reset()
            WebRtcCallManager.getInstance().releaseEngine()
        }
    }

    fun notifyIWindMessage(msgInfo: Any?, isFunction: Boolean, isNeedNotify: Boolean) {
    }


    private fun setIWindEventListener() {
        IWindEventManager.getInstance().register(
            object : IWindEventListener {
                override fun onEvent(eventType: Int) {
                }
            },
        )
    }
    /**
     * App foreground and background switches feed straight into the two presence setters,
     * alongside the screen listener in onCreate.
     */
    private fun setAPPSwitchBackgroundListener() {
        AppUtils.registerAppStatusChangedListener(
            object : Utils.OnAppStatusChangedListener {
                override fun onForeground(activity: Activity) {
                    setIMOnLine(false)
                }

                override fun onBackground(activity: Activity) {
                    setIMBackstageOnline()
                }
            },
        )
    }

    //初始化图片加载器
    fun initImageLoader(context: Context?) {
        // The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes; the disk cache size is 100 *
        // 1024 * 1024 = 104,857,600 bytes with MD5 file names; LIFO loads the most recently
        // requested images first.
        val cacheDir = StorageUtils.getOwnCacheDirectory(context, "/Wind/wind.android/Image/")
        val config =
            ImageLoaderConfiguration.Builder(context)
                .imageDownloader(ImageLoaderWithCookie(context))
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(UnlimitedDiskCache(cacheDir, cacheDir, Md5FileNameGenerator()))
                .diskCacheSize(100 * 1024 * 1024).build()
        ImageLoader.getInstance().init(config)
    }

    override fun startSubscribe(userIds: List<Int>, groupIds: List<Int>) {
        // Runs on a background thread: it subscribes, blocks that thread for 3,000 ms, and then
        // fetches with an empty callback, so the fetch always follows the subscription.
        ThreadUtil.runOnBackground {
            val subscribeManager = WMSubscribeManager
            subscribeManager.subscribe(userIds, groupIds)
            Assist.sleep(3000)
            subscribeManager.fetch() {
            }
        }
    }
}
