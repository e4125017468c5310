/*
 * Wraps an OkHttp WebSocket with connecting/connected flags and a bounded reconnect loop with
 * growing delays, leaving the URL and message handling to subclasses. connect builds a request
 * through buildUrl and opens a socket. The socket's listener updates the flags and forwards each
 * event to the overridable onSocket* hooks. A failure posts a delayed task on a private
 * HandlerThread. That task asks the ConnectionListener for fresh parameters and calls connect
 * again, for at most three attempts, and a successful open resets the count. disconnect stops
 * reconnection and closes the socket, while release also ends the handler thread and the client's
 * executor.
 */
package com.selmetix.speech.net

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

abstract class BaseWebSocketClient {

    // OkHttpClient、WebSocket 实例
    private var httpClient: OkHttpClient? = null
    /**
     * The socket last opened by connect; listener callbacks compare against it so events from a
     * replaced socket leave the flags alone.
     */
    private var webSocket: WebSocket? = null

    // 重连相关变量
    val reconnectAttempts: AtomicInteger = AtomicInteger(0)
    var reconnectDelayMs: Long = 1000L // 初始重连延迟 1000ms
    private var handler: Handler? = null

    /**
     * connecting holds from connect until open, failure or close; connected holds from open until
     * close or failure. Both make connect and scheduleReconnect return early.
     */
    val connecting: AtomicBoolean = AtomicBoolean(false)
    val connected: AtomicBoolean = AtomicBoolean(false)
    var listener: ConnectionListener? = null

    /**
     * Reconnect delays run on this dedicated looper, independent of the caller's thread, until
     * release quits it.
     */
    init {
        // 初始化重连用的 HandlerThread 和 Handler
        val thread = HandlerThread("WebSocketReconnectThread")
        thread.start()
        handler = Handler(thread.looper)
    }

    // 重连任务 Runnable，负责获取鉴权并尝试重新建立连接
    private val reconnectRunnable =
        Runnable {
            // Three attempts are allowed; the counter increments before reauthentication, so it
            // counts attempts made, not successes.
            if (reconnectAttempts.get() < 3) {
                LogHelper.d("WSpeech.WebSocketClient", "【重连】正在尝试第 ${reconnectAttempts.incrementAndGet()} 次重连...")
                listener?.reauthenticate { params ->
                    if (!TextUtils.isEmpty(params)) {
                        // If this connect fails too, onFailure schedules the next attempt with a
                        // longer delay.
                        connect(params!!)
                    } else {
                        LogHelper.e("WSpeech.WebSocketClient", "【重连失败】获取鉴权参数为空")
                        resetReconnectState()
                    }
                }
            } else {
                LogHelper.e("WSpeech.WebSocketClient", "【重连】已达到最大重连次数，停止重连")
                resetReconnectState()
            }
        }

    // 触发重连机制，根据当前重连次数和延迟安排重连任务
    protected fun scheduleReconnect() {
        // Skipped while a socket is pending or open, so a failure on an old socket does not start
        // reconnecting beside a live one.
        if (connecting.get() || connected.get()) return
        cancelReconnect()
        // Traced with repeated failures: attempt 1 waits 1000 ms, attempts 2 and 3 wait 2000 and
        // 4000 ms, and the fourth scheduling waits 8000 ms only to find the limit reached and
        // reset. The 10000 ms cap is never reached at three attempts.
        reconnectDelayMs = if (reconnectAttempts.get() == 0) {
            1000L // 第一次使用1秒延迟
        } else {
            kotlin.math.min(
                reconnectDelayMs * 2, // 指数退避
                10000L // 最大延迟限制
            )
        }
        // Cancelling first leaves at most one pending runnable.
        handler?.postDelayed(reconnectRunnable, reconnectDelayMs)
    }

    // 取消重连任务
    protected fun cancelReconnect() {
        handler?.removeCallbacks(reconnectRunnable)
    }

    // WebSocket 事件监听器，处理连接打开、消息、关闭和错误事件
    private val socketListener: WebSocketListener =
        object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connecting.set(false)
                connected.set(true)
                // Clearing the counter here means the next failure starts again at a 1 s delay.
                resetReconnectState()
                Logger.getInstance().writeLog("WSpeech.WebSocketClient", "【连接成功】WebSocket握手完成")
                onSocketOpen(webSocket, response)
                listener?.onConnected()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                onSocketMessage(webSocket, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                onBinaryMessage(webSocket, bytes)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket === this@BaseWebSocketClient.webSocket) {
                    connecting.set(false)
                    connected.set(false)
                }
                // 1005 means no status code was received and may not be sent in a close frame, so
                // it is echoed as 1000. If close throws, a plain 1000 close is tried instead.
                val finalCode = if (code == 1005) 1000 else code
                try {
                    webSocket.close(finalCode, reason)
                } catch (e: Exception) {
                    webSocket.close(1000, null)
                }
                onSocketClosing(webSocket, code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket === this@BaseWebSocketClient.webSocket) {
                    connecting.set(false)
                    connected.set(false)
                }
                onSocketClosed(webSocket, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // A failure can come before connect has stored its socket, so null counts as current.
                val current = this@BaseWebSocketClient.webSocket
                if (current == null || current === webSocket) {
                    connecting.set(false)
                    connected.set(false)
                }
                onSocketFailure(webSocket, t, response)
                // Every failure asks for a reconnect; scheduleReconnect ignores it if another
                // socket is already connecting or connected.
                scheduleReconnect()
            }
        }

    // 重置重连状态，清除重连次数和延迟
    protected fun resetReconnectState() {
        cancelReconnect()
        reconnectAttempts.set(0)
        reconnectDelayMs = 1000L
    }

    // 取消重连并断开当前连接
    @Synchronized
    fun disconnect() {
        // Cancelling first stops a queued runnable from reopening the socket. Because webSocket
        // becomes null, this socket's later onClosing/onClosed no longer change the flags, so they
        // are cleared here.
        cancelReconnect()
        webSocket?.close(1000,"End")
        webSocket = null
        connecting.set(false)
        connected.set(false)
    }

    // 启动连接
    @Synchronized
    fun connect(params: String = "") {
        // Returns silently while a socket is pending or open.
        if (connecting.get() || connected.get()) return
        try {
            connecting.set(true)
            val oldWebSocket = this.webSocket
            if (oldWebSocket != null) {
                try {
                    oldWebSocket.close(1000, "Closing old connection")
                } catch (e: Exception) {
                    Logger.getInstance().saveThrowableLog(e)
                }
                this.webSocket = null
            }

            // Built once and reused across reconnects; 30 s pings keep the socket alive and detect
            // dead peers.
            if (this.httpClient == null) {
                this.httpClient =
                    OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .pingInterval(30, TimeUnit.SECONDS)
                        .build()
            }
            val request = buildRequest(params)
            Logger.getInstance().writeLog("WSpeech.WebSocketClient", "【连接】${request.url}")
            // newWebSocket returns at once and the outcome arrives on the listener, so connecting
            // stays true until then.
            webSocket = httpClient?.newWebSocket(request, this.socketListener)

        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(e)
            connecting.set(false)
            connected.set(false)
            this.webSocket = null
            // An exception while building or starting the request is handled like a socket
            // failure.
            scheduleReconnect()
        }
    }

    @Synchronized
    fun release() {
        disconnect()

        // Quitting the looper ends the reconnect thread, and the null handler turns later
        // scheduleReconnect calls into no-ops.
        handler?.looper?.quitSafely()
        handler = null

        val client = httpClient
        if (client != null) {
            // Stops OkHttp's worker threads; a later connect would build a new client.
            client.dispatcher.executorService.shutdown()
        }
        httpClient = null
    }

    /**
     * Text is only logged, not sent, unless the open handshake has finished.
     */
    fun sendText(message: String) {
        if (connected.get() && webSocket != null) {
            Logger.getInstance().writeLog("WSpeech.WebSocketClient", "【WebSocket发送消息】$message")
            webSocket?.send(message)
        } else {
            Logger.getInstance().writeLog("WSpeech.WebSocketClient","【WebSocket发送文本】跳过（未连接）: $message")
        }
    }

    fun getQueueSize(): Long
        = webSocket?.queueSize() ?: 0L

    /**
     * Binary data is dropped without logging when not connected.
     */
    fun sendBytes(data: ByteString) {
        if (connected.get()) {
            webSocket?.send(data)
        }
    }

    fun isActive(): Boolean
        = connecting.get() || connected.get()

    /**
     * reauthenticate must call its callback with fresh params, or null/empty to end reconnecting;
     * onConnected runs after onSocketOpen.
     */
    interface ConnectionListener {
        fun reauthenticate(reauthCallback: (String?) -> Unit)
        fun onConnected()
    }

    companion object

    // === 由子类实现或覆写的方法 ===
    protected abstract fun buildUrl(params: String): String

    /**
     * The default request carries only the URL; overriding allows headers.
     */
    protected open fun buildRequest(params: String): Request
        = Request.Builder().url(buildUrl(params)).build()

    protected abstract fun onSocketMessage(webSocket: WebSocket, text: String)

    protected open fun onBinaryMessage(webSocket: WebSocket, bytes: ByteString) {
    }

    protected open fun onSocketOpen(webSocket: WebSocket, response: Response) {
    }

    protected open fun onSocketClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logger.getInstance().writeLog("WSpeech.WebSocketClient", "WS_Closing: code=${code}, 错误信息=${reason}")
    }

    protected open fun onSocketClosed(webSocket: WebSocket, code: Int, reason: String) {
        Logger.getInstance().writeLog("WSpeech.WebSocketClient", "WS_Closed: code=${code}, 错误信息=${reason}")
    }

    protected open fun onSocketFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.getInstance().writeLog("WSpeech.WebSocketClient", "【WebSocket错误】${t.message}")
    }
}
