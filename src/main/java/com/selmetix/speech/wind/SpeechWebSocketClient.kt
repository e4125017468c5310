/*
 * Connects a speech engine to its WebSocket service and turns socket events into engine callbacks.
 * The handshake request carries the session id, app id, request id and app version both as query
 * parameters and as headers. A failed connection is retried once unless the engine has been
 * cancelled; after that the engine gets an error. Opening the socket resets the retry count, and
 * text and binary frames both reach the engine as strings.
 */
package com.selmetix.speech.wind

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.speech.net.BaseWebSocketClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

private const val TAG = "WSpeech.WebSocketClient"

class SpeechWebSocketClient(private val engine: WindSpeechEngine, private val url: String) : BaseWebSocketClient() {
    override fun buildRequest(params: String): Request {
        // With no engine session id, the request id is sent as an empty value in both the query
        // and the header.
        val requestId = engine.sessionId ?: ""
        val sessionId: String = SkyProcessor.getInstance().sessionID
        val appId = SkyInitApi.config.appId
        val appVersion = SkyInitApi.config.version
        // OkHttp's HttpUrl parser only takes http and https, so the wss scheme is swapped to https
        // (ignoring case) to use the builder and swapped back afterwards.
        val httpUrl =
            url.replaceFirst("wss:", "https:", true).toHttpUrl().newBuilder()
                .addQueryParameter("wind.sessionid", sessionId)
                .addQueryParameter("appid", appId)
                .addQueryParameter("requestid", requestId)
                .addQueryParameter("appversion", appVersion)
                .build().toString().replaceFirst("https:", "wss:", true)
        // the session id is masked before the url is written to the log
        val logUrl = if (sessionId.isEmpty()) httpUrl else httpUrl.replace(sessionId, "***")
        // The log line uses the masked URL, so the session id does not reach the log here.
        Logger.getInstance().writeLog(TAG, "【$requestId】WS_请求构建: $logUrl")
        // Request.Builder accepts a wss URL string directly and maps it to https itself.
        return Request.Builder()
            .url(httpUrl)
            .addHeader("Sec-WebSocket-Protocol", "binary")
            .addHeader("wind.sessionid", sessionId)
            .addHeader("appid", appId)
            .addHeader("requestid", requestId).addHeader("appversion", appVersion).build()
    }

    /**
     * The params argument is ignored; the constructor URL is returned unchanged.
     */
    override fun buildUrl(params: String): String {
        return url
    }

    override fun onSocketClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onSocketClosed(webSocket, code, reason)
        engine.onWsDisconnected(reason)
    }

    override fun onSocketClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onSocketClosing(webSocket, code, reason)
        engine.onWsClosed(code, reason)
    }

    /**
     * This count is shared across reconnects and reset only on a successful open.
     */
    var retryCount = 0
    override fun onSocketFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onSocketFailure(webSocket, t, response)
        Logger.getInstance()
            .writeLog(TAG, "【" + (engine.sessionId ?: "未知会话") + "】WS_连接失败: 尝试重连次数=" + retryCount + ", 错误信息=" + t.message)
        if (engine.isCancelled) {
            return
        }
        // For example, the first failure sees 0, sets it to 1 and reconnects; a second failure
        // sees 1 and reports an error that mentions 1 retry. A cancelled engine gets neither a
        // retry nor an error.
        if (retryCount < 1) {
            retryCount++
            connect()
        } else {
            engine.onWsError("WebSocket在重试 $retryCount 次后依然失败")
        }
    }

    override fun onSocketMessage(webSocket: WebSocket, text: String) {
        engine.onWsMessage(text)
    }

    override fun onBinaryMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are decoded as UTF-8 so the engine receives text either way.
        engine.onWsMessage(bytes.utf8())
    }

    override fun onSocketOpen(webSocket: WebSocket, response: Response) {
        super.onSocketOpen(webSocket, response)
        // Resetting here means a later drop gets a fresh retry.
        retryCount = 0
        engine.onWsConnected()
    }
}
