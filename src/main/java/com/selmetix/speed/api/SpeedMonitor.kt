/*
 * Ties the speed connection held by QuoteManager to login, network, foreground and activity state.
 * start registers screen, home-key, sky-login, network and app-status listeners and builds the
 * ForceMonitor, and stop unregisters the same listeners. Network changes and sky-login events lead
 * to refreshSkyLogin or to a delayed keepAliveTask on the handler, and 60 s spent in the
 * background leads to a disconnect. Request and response logging feeds both SpeedLogCache and the
 * ForceMonitor, and it happens only while FeatureGate is enabled and running is true. running is a
 * public flag that this class only reads.
 */
package com.selmetix.speed.api

import android.app.Activity
import android.os.Handler
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.AppContextHolder
import app.config.BackgroundCheck
import app.config.FeatureGate
import app.config.NumberUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.init.iface.HomeKeyListener
import com.selmetix.init.iface.ScreenListener
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyLoginManager
import com.selmetix.speed.SpeedInit
import com.selmetix.speed.data.EncodeDataResult
import monitor.ForceMonitor
import monitor.ProxyInfo
import request.RequestBundle
import sky.KeepAlive
import skylogin.SkyLoginListener
import app.login2.LoginTrace
import ui.ResumeSpeedActivity

/**
 * SpeedMonitor
 * - 监听网络、前后台与sky登录站点变化，按Activity强制TCP监控
 * - 记录speed请求/响应日志，保活重连
 */
class SpeedMonitor(val handler: Handler) {

    /**
     * Holds the last connected network type. Reset to null on disconnect, so the next connection
     * always counts as a change.
     */
    var networkType: NetworkUtils.NetworkType? = null
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        // Reacts only while logged in and when the type differs. It schedules a reconnect only if
        // the app is in the foreground and the top activity is a ResumeSpeedActivity that asks for
        // resume.
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            // 要登录后，才参与管理，并监听网络变化
            if (SkyLoginManager.getInstance().isLoggedIn && networkType != this@SpeedMonitor.networkType) {
                this@SpeedMonitor.networkType = networkType
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null && AppUtils.isAppForeground() && topActivity is ResumeSpeedActivity && topActivity.isNeedResumeSpeed()) {
                    keepAlive.setEnabled(false)
                    scheduleKeepAlive()
                }
            }
        }

        override fun onDisconnected() {
            // Clearing the type here means that reconnecting on the same network type still passes
            // the change check.
            networkType = null
            QuoteManager.getInstance().disconnect(300)
        }
    }

    private val skyListener = object : SkyLoginListener {
        // A successful login (respCode 0) forces a refresh, so the login packet is resent even
        // when the right site is already connected.
        override fun onSkyLoginResp(respCode: Int) {
            if (respCode == 0 && FeatureGate.isEnabled()) {
                Logger.getInstance().writeLog("speed", "首次登录，刷新speed登录站点")
                refreshSkyLogin(true)
            }
        }

        // A site change uses a refresh without force: it only reconnects if the site differs or
        // the connection is down.
        override fun onSkySiteChanged(oldServerBlock: SkyServerBlock?, newServerBlock: SkyServerBlock?) {
            if (FeatureGate.isEnabled()) {
                Logger.getInstance().writeLog(
                    "speed",
                    "sky站点发生变更，刷新speed登录站点。oldServerBlock=" + oldServerBlock + " , newServerBlock=" + newServerBlock
                )
                refreshSkyLogin(false)
            }
        }

        override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        }
    }

    /**
     * Does nothing while FeatureGate is off. Each call builds a new ForceMonitor and replaces any
     * earlier app-status listener, so that one is never registered twice.
     */
    fun start(proxy: ProxyInfo) {
        if (!FeatureGate.isEnabled()) {
            return
        }
        SpeedInit.getConfig().register(ScreenListener::class.java, screenListener)
        SpeedInit.getConfig().register(HomeKeyListener::class.java, homeKeyListener)
        SkyLoginManager.getInstance().addListener(skyListener)
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        mForceMonitor = ForceTcpMonitorImpl(handler, proxy)
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        val listener = object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                // Coming back to the foreground within 60 s cancels the pending background
                // disconnect.
                handler.removeCallbacks(backgroundTimeoutTask)
            }

            override fun onBackground(activity: Activity) {
                // 60s内不在前台判定为后台
                handler.postDelayed(backgroundTimeoutTask, 60 * 1000)
            }
        }
        appStatusListener = listener
        AppUtils.registerAppStatusChangedListener(listener)
    }

    private var appStatusListener: Utils.OnAppStatusChangedListener? = null

    /**
     * Checks again when it runs, so a return to the foreground just before the delay ends keeps
     * the connection.
     */
    private val backgroundTimeoutTask = Runnable {
        if (BackgroundCheck.isBackground(true)) {
            LoginTrace.logInfo("进入后台超过1分钟，关闭speed")
            QuoteManager.getInstance().disconnect(200)
        }
    }

    /**
     * Has three cases. If the configured site differs from QuoteManager.SPEED_SITE, it disconnects
     * and reconnects. If the site is the same but the link is down, it only reconnects. If the
     * site is the same, the link is up and a re-login is forced, it only resends the login packet.
     * Otherwise it does nothing.
     */
    fun refreshSkyLogin(isForceReLogin: Boolean) {
        val newSpeedIp = ServerConfig.getInstance().getString(ServerConfig.KEY_SPEED_SITE)
        // 如果新IP和当前IP不同，需要重新连接登录
        if (!NumberUtils2.equalsIgnoreCase(newSpeedIp, QuoteManager.SPEED_SITE, true)) {
            Logger.getInstance().writeLog("speed", "刷新speed登录站点, 重新建立连接登录")
            QuoteManager.getInstance().disconnect(-1)
            QuoteManager.getInstance().reconnect()
        } else if (!QuoteManager.getInstance().isConnected) {
            Logger.getInstance().writeLog("speed", "当前站点合规但未连接,触发重连")
            QuoteManager.getInstance().reconnect()
        } else if (isForceReLogin) {
            Logger.getInstance().writeLog("speed", "已连接正确站点, 重新发生登录包")
            QuoteManager.getInstance().sendLoginPacket()
        }
    }

    private val screenListener = ScreenListener { on ->
        Logger.getInstance().writeLog("speed", "ScreenListener 状态$on")

    }
    var running = false

    /**
     * Turns keep-alive on and cancels any pending keepAliveTask before telling the ForceMonitor to
     * re-login.
     */
    fun pauseSpeed() {
        if (!FeatureGate.isEnabled() || !running) {
            return
        }
        keepAlive.setEnabled(true)
        handler.removeCallbacks(keepAliveTask)
        mForceMonitor.onRelogin()
    }

    /**
     * speed 恢复
     */
    fun resumeSpeed() {
        if (!FeatureGate.isEnabled() || !running) {
            return
        }
        // The ForceMonitor is reset before the next keep-alive reconnect is scheduled.
        mForceMonitor.reset()
        scheduleKeepAlive()
    }

    /**
     * Any access before start() has assigned it throws UninitializedPropertyAccessException.
     * detachActivity reaches it without checking the gate or running, so start must come first.
     */
    lateinit var mForceMonitor: ForceMonitor

    /**
     * Unlike request and response logging, errors are logged without checking FeatureGate or
     * running.
     */
    fun logError(ErrorFlagMsg: String, requestBundle: RequestBundle) {
        SpeedLogCache.instance.logBase(requestBundle.requestId.toString(), "error", ErrorFlagMsg)
    }

    fun logRequest(item: EncodeDataResult, requestBundle: RequestBundle) {

        if (FeatureGate.isEnabled() && running) {
            // A failure while building or storing the log entry (for example in
            // requestBundle.toString()) is swallowed, so request tracking and the rate check still
            // run.
            runCatching {
                SpeedLogCache.instance
                    .logBase(item.requestID.toString(), "request", requestBundle.toString())
            }

            mForceMonitor.recordRequest(item.requestID)
            checkRequestRate(item)
        }
    }

    fun logResponse(requestId: Int) {
        if (FeatureGate.isEnabled() && running) {
            SpeedLogCache.instance.logBase(requestId.toString(), "response", "")
            mForceMonitor.onResponse(requestId)
        }
    }

    /**
     * 请求频率，太高预警
     */
    private var requestCount = 0
    private var lastRequestTime = SystemClock.elapsedRealtime()
    /**
     * Counts calls and checks the window on the 51st call. If less than 5000 ms has passed since
     * the last reset, it logs a warning and, in debug builds, shows a toast. The count and window
     * restart in both cases. For example, 51 requests in 3 s warn, while 51 in 6 s do not.
     */
    private fun checkRequestRate(oldIdHolder: EncodeDataResult) {
        requestCount++
        if (requestCount > 50) {
            val currentTime = SystemClock.elapsedRealtime()
            if (!(currentTime - lastRequestTime >= 5000)) {
                Logger.getInstance()
                    .writeLog("speed", "5秒内speed请求超过50")
                if (AppContextHolder.isDebug()) {
                    ToastUtils.showLong("警告：Speed请求数5秒内超过50次")
                }
            }
            requestCount = 0
            lastRequestTime = currentTime
        }
    }

    /**
     * Holds the retry count and interval sequence for keep-alive reconnects.
     */
    private val keepAlive = KeepAlive()

    fun disableKeepAlive() {
        keepAlive.setEnabled(false)
    }

    /**
     * Skipped in the background. Otherwise it posts one reconnect after the current interval, logs
     * it, then advances the retry state, and it reports SPEED error -1001 to SkyLoginManager once
     * needsReLogin says so. Each call posts another keepAliveTask without removing earlier ones.
     */
    fun scheduleKeepAlive() {
        if (!BackgroundCheck.isBackground(true)) {
            val interval = keepAlive.nextInterval
            handler.postDelayed(keepAliveTask, interval)
            Logger.getInstance().writeLog(
                "speed",
                "Speed保活重连次数=" + keepAlive.getRetryCount() + " 间隔=" + interval + "ms"
            )
            keepAlive.advance()
            if (keepAlive.needsReLogin()) {
                SkyLoginManager.getInstance().reportError("SPEED", -1001)
            }
        }
    }

    /**
     * Only acts for a FragmentActivity while the network is up and running is true. The fragment
     * callbacks are registered recursively, so resumed child fragments also restart forcing for
     * their host activity.
     */
    fun attachActivity(any: Activity, registerFragmentLifecycleCallbacks: Boolean) {
        if (NetworkUtils.isConnected() && running && any is FragmentActivity) {

            mForceMonitor.onForceStart(any)
            if (registerFragmentLifecycleCallbacks) {
                val fManager: FragmentManager = any.supportFragmentManager
                fManager.registerFragmentLifecycleCallbacks(fragmentCB, true)
            }
        }

    }

    fun detachActivity(any: Activity) {
        mForceMonitor.onForceStop(any)
        if (any is FragmentActivity) {
            any.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCB)
        }
    }

    private val fragmentCB: FragmentManager.FragmentLifecycleCallbacks = object :
        FragmentManager.FragmentLifecycleCallbacks() {
        // f.activity is null when the fragment is not attached, and in that case nothing is
        // started.
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            val activity = f.activity
            if (activity != null) {
                mForceMonitor.onForceStart(activity)
            }
        }
    }

    /**
     * Runs after a delay, so it checks running and background state again at the moment it fires.
     */
    private val keepAliveTask = Runnable {
        // 后台不连接
        if (running && !BackgroundCheck.isBackground(true)) {
            QuoteManager.getInstance().reconnect()
        }
    }

    private val homeKeyListener = HomeKeyListener {
        Logger.getInstance().writeLog("speed", "HomeKeyListener home 健触发")
    }

    /**
     * Mirrors start() and removes the same listeners.
     */
    fun stop() {
        if (!FeatureGate.isEnabled()) {
            return
        }
        SpeedInit.getConfig().unregister(ScreenListener::class.java, screenListener)
        SpeedInit.getConfig().unregister(HomeKeyListener::class.java, homeKeyListener)
        SkyLoginManager.getInstance().removeListener(skyListener)
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        // Clearing the reference lets a later start() skip unregistering a listener that is
        // already gone.
        appStatusListener = null
    }
}
