/*
 * Parses JSON text frames from a streaming speech-recognition socket and routes them by their
 * msg_type field. An action frame stores the session id. A result frame is parsed into sentence
 * text and timing. Sentences of type "0" are appended to segments, while any other type is
 * reported only once, as an unstored tail. Each result frame reports the stored segments plus that
 * tail, and the frame flagged ls closes the connection.
 */
package com.selmetix.speech.iflytek

import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.speech.RecognitionResult
import com.selmetix.speech.SpeechEngine
import com.selmetix.speech.net.BaseWebSocketClient
import app.config.JsonUtils2
import okhttp3.Response
import okhttp3.WebSocket

class IFlyTekWebSocketClient : BaseWebSocketClient() {

    /**
     * Type "0" sentence texts in arrival order, joined with no separator to form the transcript;
     * cleared only in onSocketOpen, so text builds up over a whole connection.
     */
    private val segments: MutableList<String> = ArrayList()
    var callback: SpeechEngine.RecognitionCallback? = null
        private set
    /**
     * Empty until an action frame carries data.sessionId; reset to empty by the close and failure
     * overrides.
     */
    var sessionId: String = ""
        private set

    data class ParsedResult(
        val fullText: String,
        val type: String?,
        val startTimeMs: Int,
        val endTimeMs: Int
    )

    companion object

    fun setRecognitionCallback(callback: SpeechEngine.RecognitionCallback) {
        this.callback = callback
    }

    fun handleActionMessage(msg: JSONObject) {
        val data = msg.getJSONObject("data")
        if (data != null && data.containsKey("sessionId")) {
            this.sessionId = data.getString("sessionId")
            LogHelper.d("IFlyTekWebSocket", "【会话信息】已获取sessionId：" + sessionId)
        }
    }

    /**
     * A frame without data or without data.cn counts as an error: data.desc (or empty) goes to
     * onError with 1003, and nothing is stored or reported.
     */
    fun handleResultMessage(msg: JSONObject) {
        val data = msg.getJSONObject("data")
        val isLastSegment = data?.getBoolean("ls") ?: false

        if (data == null || !data.containsKey("cn")) {
            val desc = data?.getString("desc") ?: ""
            LogHelper.e("IFlyTekWebSocket", "【识别错误】$desc")
            callback?.onError(1003, desc)
            return
        }

        val cn = data.getJSONObject("cn")
        val st = cn?.getJSONObject("st")
        val sentenceResult = parseSentence(st)

        // Text of a non-"0" sentence, added to this one report but not stored, so the next result
        // replaces it. Example: segments ["Hello", "world"] and tail "how" report "Helloworldhow";
        // if "how are" then arrives with type "0", it is stored and the report becomes
        // "Helloworldhow are".
        var currentSegment = ""
        if (sentenceResult != null && sentenceResult.type == "0") {
            segments.add(sentenceResult.fullText)

            val fullSegment = sentenceResult.fullText
            val startTimeMs = sentenceResult.startTimeMs
            val endTimeMs = sentenceResult.endTimeMs

            // An empty type "0" sentence is still stored but raises no partial result.
            if (fullSegment.isNotEmpty()) {
                callback?.onPartialResult(
                    RecognitionResult(fullSegment, startTimeMs, endTimeMs)
                )
            }
        } else if (sentenceResult != null) {
            currentSegment = sentenceResult.fullText
        }

        val allSegments = segments.joinToString("")
        // Fires for every result frame, even when st is missing and only the stored segments can
        // be reported.
        callback?.onResult(isLastSegment, allSegments + currentSegment)
        if (isLastSegment) {
            disconnect()
        }
    }

    /**
     * Walks rt[].ws[].cw[], takes only the first cw entry's w from each ws item and joins them
     * with no spaces; missing arrays or words are skipped. Returns null only for a null input.
     */
    fun parseSentence(ws: JSONObject?): ParsedResult? {
        val sentenceText = StringBuilder()
        if (ws == null) return null
        val startTimeMs = ws.getInteger("bg") ?: 0
        val endTimeMs = ws.getInteger("ed") ?: 0
        val rtArray = ws.getJSONArray("rt")
        rtArray?.let {
            for (i in 0 until it.size) {
                val wsArray = it.getJSONObject(i).getJSONArray("ws")
                wsArray?.let { arr ->
                    for (j in 0 until arr.size) {
                        val cwArray = arr.getJSONObject(j).getJSONArray("cw")
                        cwArray?.let { cwArr ->
                            val wordBuilder = StringBuilder()
                            if (cwArr.size > 0) {
                                val word = cwArr.getJSONObject(0).getString("w")
                                if (word != null) {
                                    wordBuilder.append(word)
                                }
                            }
                            val word = wordBuilder.toString()
                            if (word.isNotEmpty()) {
                                sentenceText.append(word)
                            }
                        }
                    }
                }
            }
        }
        // type may be null, which handleResultMessage treats like any non-"0" value.
        val type = ws.getString("type")
        return ParsedResult(sentenceText.toString(), type, startTimeMs, endTimeMs)
    }

    override fun onSocketClosed(webSocket: WebSocket, code: Int, reason: String) {
        sessionId = ""
        Logger.getInstance().writeLog("IFlyTekWebSocket", "【连接关闭】$code,$reason")
        super.onSocketClosed(webSocket, code, reason)
        callback?.onClosed()
    }

    override fun onSocketClosing(webSocket: WebSocket, code: Int, reason: String) {
        sessionId = ""
        Logger.getInstance().writeLog("IFlyTekWebSocket", "【连接关闭中】$code,$reason")
        super.onSocketClosing(webSocket, code, reason)
    }

    /**
     * The base listener schedules a reconnect after this override returns.
     */
    override fun onSocketFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        sessionId = ""
        super.onSocketFailure(webSocket, t, response)
        callback?.onError(1001, "【WebSocket错误】${t.message}")
    }

    /**
     * Exceptions from parsing or handling are caught and logged, so one bad frame stops only
     * itself.
     */
    override fun onSocketMessage(webSocket: WebSocket, text: String) {
        try {
            val rootMessageJsonObj = JsonUtils2.toJsonObject(text)
            val msgType = rootMessageJsonObj?.getString("msg_type")

            when (msgType) {
                "action" -> handleActionMessage(rootMessageJsonObj)
                "result" -> handleResultMessage(rootMessageJsonObj)
                else -> LogHelper.d("IFlyTekWebSocket", "【未知消息类型】$msgType")
            }
        } catch (e: Exception) {
            LogHelper.e("IFlyTekWebSocket", e, "【消息解析错误】${e.message}")
        }
    }

    override fun onSocketOpen(webSocket: WebSocket, response: Response) {
        // Cleared before the base hook runs, so each connection starts with an empty transcript.
        segments.clear()
        super.onSocketOpen(webSocket, response)
    }

    override fun buildUrl(params: String): String
            = "wss://office-api-ast-dx.iflyaisol.com/ast/communicate/v1?${params}"

}
