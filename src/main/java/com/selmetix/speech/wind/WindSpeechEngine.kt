/*
 * Records microphone audio into a local WAV file while streaming the same frames to a speech
 * server over a WebSocket, and falls back to uploading the WAV file over HTTP when streaming does
 * not produce a result. startRecording opens a new session, starts capture and connects the
 * socket. onAudioData buffers frames until onWsConnected sends the start message and flushes them.
 * stopRecording sends the end message and arms a 5.5 s fallback timer. The state, the sessionId
 * and the atomic flags are shared by the audio thread, socket events, OkHttp threads and the main
 * handler, so async work compares the session id it captured with the current one and drops stale
 * results.
 */
package com.selmetix.speech.wind

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.speech.AudioFileTools
import com.selmetix.speech.AudioStreamHelper
import com.selmetix.speech.FileUploader
import com.selmetix.speech.RecognitionResult
import com.selmetix.speech.SpeechEngine
import com.selmetix.speech.TextCorrector
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * Implements AudioDataListener so the audio helper can push captured frames into onAudioData.
 * Client callbacks are always routed through dispatchCallback.
 */
class WindSpeechEngine : SpeechEngine, AudioStreamHelper.AudioDataListener {

    /**
     * Carries the fallback timer, the retry runnables and off-main callbacks. cancel and
     * resetSession remove pending work from this same handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: SpeechEngine.RecognitionCallback? = null
    private val audioHelper = AudioStreamHelper()
    /**
     * Receives this engine as its first argument; the onWs* methods below react to connection,
     * message and close events.
     */
    private val webSocket = SpeechWebSocketClient(this, "wss://api.example/audio/stream-transcribe")
    
    /**
     * Set to a fresh 32-character id by resetSession and nulled by cancel. Async paths capture it
     * and stop early when it no longer matches, so late responses from an older session are
     * ignored.
     */
    @Volatile var sessionId: String? = null
    @Volatile var isCancelled: Boolean = false
    @Volatile private var state: State = State.IDLE
    
    /**
     * Set by whichever path first reports a final text or a terminal error, so the client gets
     * only one outcome until a manual retry clears it.
     */
    private val finalized = AtomicBoolean(false)
    /**
     * True once the start message has gone out; until then frames are buffered and a normal end
     * message is deferred.
     */
    private val sessionStarted = AtomicBoolean(false)
    private val endMessageSent = AtomicBoolean(false)
    /**
     * Shared by the fallback timer and onWsClosed so that at most one of them starts the offline
     * upload.
     */
    private val offlineStarted = AtomicBoolean(false)

    /**
     * Kept so cancel and resetSession can remove a scheduled retry before it runs.
     */
    private var retryTask: Runnable? = null
    /**
     * Holds frames captured before the socket session starts, capped at 1000. Its monitor also
     * serialises the buffer flush in onWsConnected with sendEndMessage and the buffering in
     * onAudioData.
     */
    private val pendingFrames = mutableListOf<ByteString>()

    private var correctionEnabled: Boolean = false
    /**
     * Counts automatic offline retries for the current session; reset per session and on manual
     * retry.
     */
    private var retryCount: Int = 0

    /**
     * Null when WAV creation failed or after a reset; the offline and post-processing paths then
     * return without uploading.
     */
    private var recordingSession: WavFileWriter? = null

    companion object {
        /**
         * Shared by every instance. transcribeOffline derives per-call clients with newBuilder,
         * which keep this dispatcher, so cancelPendingCalls still finds their calls by tag.
         */
        private val httpClient = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        
        /**
         * Companion values are global across all engine instances; setMaxRetries changes this
         * shared value.
         */
        var maxRetries = 3
        var vadEnabled: Boolean = true
        /**
         * Recording stops itself at 60000 ms (60 s), checked in onAudioData.
         */
        var maxRecordMillis: Long = 60000L
        var polishEnabled: Boolean = true
        var mode: String = "offline"

        /**
         * Deletes .wav and .vtt files older than 86400000 ms (24 h) from the cache folder
         * speech_record. Any exception is logged and swallowed, so this is safe to run on a bare
         * background thread.
         */
        fun cleanupOldRecords() {
            try {
                val dir = File(Utils.getApp().cacheDir, "speech_record")
                if (dir.exists() && dir.isDirectory) {
                    val now = System.currentTimeMillis()
                    val maxAgeMillis = 86400000L
                    var deletedCount = 0
                    dir.listFiles { file -> 
                        isExpiredRecord(now, maxAgeMillis, file) 
                    }?.forEach { if (it.delete()) deletedCount++ }
                    Logger.getInstance().writeLog("WindSpeechEngine", "【文件_清理】历史文件清理完成，清理数量: $deletedCount")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(e)
            }
        }

        /**
         * Example: a .wav modified 25 h ago returns true, one modified 2 h ago returns false, and
         * files with other extensions never match.
         */
        private fun isExpiredRecord(now: Long, maxAgeMillis: Long, file: File): Boolean {
            return (file.name.endsWith(".wav") || file.name.endsWith(".vtt")) && (now - file.lastModified() > maxAgeMillis)
        }
    }

    enum class State { IDLE, RECORDING, STOPPING }

    /**
     * Builds the end message carrying the cancel flag and the recorded duration. A cancel is sent
     * at once even before the session starts. A normal stop is sent only after the start message;
     * otherwise onWsConnected sends it later. endMessageSent makes it go out at most once.
     */
    private fun sendEndMessage() {
        val durationMs = audioHelper.getTotalRecordedMillis()
        val json = JSONObject().apply {
            put("is_speaking", false)
            put("cancel", isCancelled)
            put("duration", durationMs)
        }
        if (isCancelled) {
            if (endMessageSent.compareAndSet(false, true)) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】WS_取消操作，立即发送结束指令")
                webSocket.sendText(json.toString())
            }
            return
        }

        // The lock makes sessionStarted and the send atomic against onWsConnected, so a normal end
        // message is neither lost nor sent ahead of the start message.
        synchronized(pendingFrames) {
            if (sessionStarted.get()) {
                if (endMessageSent.compareAndSet(false, true)) {
                    webSocket.sendText(json.toString())
                }
            } else {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】WS_会话未启动，正常结束指令将推迟至建连后下发")
            }
        }
    }

    /**
     * Registers this engine for audio data and creates the first session id, then deletes expired
     * recordings on a separate thread.
     */
    override fun init(key: String) {
        audioHelper.prepare()
        audioHelper.setDataListener(this)
        audioHelper.setVadEnabled(vadEnabled)
        resetSession()
        startCleanupThread()
        Logger.getInstance().writeLog("WindSpeechEngine", "【引擎_初始化】语音引擎初始化成功 1.0.13")
    }

    /**
     * Ignored unless IDLE. The reset comes first so the WAV file name, the logs and every async
     * path capture the same new id.
     */
    override fun startRecording() {
        synchronized(this) {
            if (state != State.IDLE) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】动作_开始录音_忽略: 当前状态为 $state")
                return
            }

            resetSession()
            val s = sessionId
            Logger.getInstance().writeLog("WindSpeechEngine", "【$s】动作_开始录音: 录音流程正式启动")

            try {
                // A failed WAV creation leaves recordingSession null; recording and streaming
                // continue, but no offline fallback is possible.
                AudioFileTools.createWavFile(s ?: "")?.let {
                    val session = WavFileWriter(it).apply { open() }
                    recordingSession = session
                    Logger.getInstance().writeLog("WindSpeechEngine", "【$s】文件_创建成功: ${it.absolutePath}")
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(e)
            }

            audioHelper.setVadEnabled(vadEnabled)
            // The socket connects only after capture starts. On failure the WAV is closed and
            // error 1002 is reported, and the state stays IDLE.
            if (audioHelper.startRecording()) {
                state = State.RECORDING
                webSocket.connect()
            } else {
                recordingSession?.close()
                handleError(1002, "硬件录音启动失败", s)
            }
        }
    }

    /**
     * Ignored unless recording and not cancelled. Anything under 1000 ms becomes a cancel: the
     * client gets error 1006 and onRecordingStopped, then the session is torn down.
     */
    override fun stopRecording() {
        synchronized(this) {
            if (isCancelled || state != State.RECORDING) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】动作_停止录音_忽略: 当前状态为 $state, isCancelled=$isCancelled")
                return
            }

            val duration = audioHelper.getTotalRecordedMillis()
            if (duration < 1000L) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】动作_停止转取消: 时长不足1s (${duration}ms)")
                dispatchCallback {
                    it.onError(1006, "说话时间太短")
                    it.onRecordingStopped()
                }
                cancel()
                return
            }

            state = State.STOPPING
            val s = sessionId
            Logger.getInstance().writeLog("WindSpeechEngine", "【$s】动作_停止录音: 触发停止逻辑")

            audioHelper.stopRecording()
            recordingSession?.close()

            // With no live socket the stored WAV goes straight to HTTP. Otherwise the end message
            // is sent and offlineFallbackTask runs if no final result arrives within 5500 ms.
            if (!webSocket.isActive()) {
                transcribeOffline(s)
            } else {
                sendEndMessage()
                scheduleTimeout()
            }
        }
    }

    /**
     * Reads sessionId when it runs rather than when it is scheduled, and shares offlineStarted
     * with onWsClosed.
     */
    private val offlineFallbackTask = Runnable { if (offlineStarted.compareAndSet(false, true)) transcribeOffline(sessionId) }

    /**
     * Uploads the recorded WAV and finalises with the returned text. It exits early for a
     * cancelled, stale or already finalised session. Without a file it just returns to IDLE
     * silently; a file of 44 bytes or less has no audio and reports error 1006.
     */
    private fun transcribeOffline(sid: String?) {
        if (isCancelled || sid != sessionId || finalized.get()) return

        Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_开始")
        val file = recordingSession?.file ?: run {
            synchronized(this) { if (state == State.STOPPING) state = State.IDLE }
            return
        }
        // The writer is closed before the header rewrite and upload so that all written samples
        // are in the file.
        recordingSession?.close()

        // 44 字节为 WAV 文件头长度
        if (!file.exists() || file.length() <= 44L) {
            Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_取消: 文件不存在或无音频数据")
            if (finalized.compareAndSet(false, true)) {
                synchronized(this) {
                    if (state == State.STOPPING) state = State.IDLE
                    dispatchCallback { 
                        it.onError(1006, "录音数据为空")
                        it.onRecordingStopped()
                    }
                }
            }
            return
        }

        AudioFileTools.updateWavHeader(file, 16000, 1, 16)

        // Timeout is duration/10 + 3 s with a 10 s floor: 45 s gives 7.5, so 10 s is used; 150 s
        // gives 18 s. With the default 60 s cap it gives 9, so the floor applies.
        val durationSec = audioHelper.getTotalRecordedMillis() / 1000.0
        val totalTimeout = durationSec / 10.0 + 3.0
        val dynamicTimeout = max(10.0, totalTimeout).toLong()

        Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_配置: 录制时长=${String.format("%.2f", durationSec)}s, 动态超时=${dynamicTimeout}s")

        val request = buildTranscribeRequest(file)
        val client = httpClient.newBuilder()
            .connectTimeout(dynamicTimeout, TimeUnit.SECONDS)
            .writeTimeout(dynamicTimeout, TimeUnit.SECONDS)
            .readTimeout(dynamicTimeout, TimeUnit.SECONDS)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled by cancelPendingCalls, or one from an older session, ends
                // silently with no retry.
                if (call.isCanceled() || isCancelled || sid != sessionId) return
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_失败: ${e.message}")

                // Default maxRetries 3 allows four attempts in total. Each retry re-enters
                // transcribeOffline on the main handler, which re-checks the cancel, session and
                // finalised guards.
                if (retryCount < maxRetries) {
                    retryCount++
                    val delay = computeBackoffDelay(retryCount)
                    Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_重试: 正在进行第 $retryCount 次自动重试, 延迟 ${delay}ms")
                    retryTask = Runnable { transcribeOffline(sid) }
                    mainHandler.postDelayed(retryTask!!, delay)
                } else if (finalized.compareAndSet(false, true)) {
                    synchronized(this@WindSpeechEngine) {
                        if (state == State.STOPPING && sid == sessionId) {
                            state = State.IDLE
                            dispatchCallback {
                                it.onError(1001, "网络连接超时或断开: ${e.message}")
                                it.onRecordingStopped()
                            }
                        }
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // use closes the response even when a guard returns early.
                    if (call.isCanceled() || isCancelled || sid != sessionId) return
                    val body = it.body?.string()
                    if (it.isSuccessful && body != null) {
                        try {
                            Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_成功")
                            val text = JSONObject(body).optString("text")
                            finalizeTranscription(text, sid)
                        } catch (e: Exception) {
                            // A body that is not JSON goes through onFailure, so it consumes a
                            // retry like a network error.
                            onFailure(call, IOException("数据解析异常"))
                        }
                    } else {
                        // A non-2xx status or a missing body follows the same retry rule, ending
                        // with error 1003.
                        val errCode = it.code
                        Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】服务端响应异常: code=$errCode, body=$body")
                        if (retryCount < maxRetries) {
                            retryCount++
                            val delay = computeBackoffDelay(retryCount)
                            Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】离线_状态异常重试: code=$errCode, 次数=$retryCount, 延迟 ${delay}ms")
                            retryTask = Runnable { transcribeOffline(sid) }
                            mainHandler.postDelayed(retryTask!!, delay)
                        } else if (finalized.compareAndSet(false, true)) {
                            synchronized(this@WindSpeechEngine) {
                                if (state == State.STOPPING && sid == sessionId) {
                                    state = State.IDLE
                                    dispatchCallback {
                                        it.onError(1003, "服务端响应异常: code=$errCode, body=$body")
                                        it.onRecordingStopped()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends the WAV as the multipart part file. The tag is this engine so cancelPendingCalls can
     * find the call, and requestid carries the current session id.
     */
    private fun buildTranscribeRequest(file: File): Request {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("audio/wav".toMediaTypeOrNull()))
            .build()
        return Request.Builder()
            .url(ServerConfig.getInstance().getUrl(ServerConfig.SPEECH_SERVER) + "/audio/transcribe")
            .post(body).tag(this)
            .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionID)
            .addHeader("appid", SkyInitApi.getAppConfig().getAppId())
            .addHeader("appversion", SkyInitApi.getAppConfig().getVersion())
            .addHeader("requestid", sessionId ?: "")
            .build()
    }

    /**
     * Captures the file, session id and duration on the calling thread, before
     * finalizeTranscription resets the state. A background thread then fixes the header, writes a
     * single subtitle cue spanning the whole recording (for example 0 to 12000 ms), and uploads
     * the WAV plus the VTT. Empty text yields a VTT with no cues.
     */
    private fun postProcess(finalText: String) {
        val file = recordingSession?.file ?: return
        val sid = sessionId
        val durationMs = audioHelper.getTotalRecordedMillis()
        Thread {
            if (!file.exists() || file.length() <= 44L) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】处理_后处理: 忽略无效文件")
                return@Thread
            }

            Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】处理_后处理: 更新文件头并生成vtt字幕")

            AudioFileTools.updateWavHeader(file, 16000, 1, 16)

            val vttList = mutableListOf<RecognitionResult>()
            if (finalText.isNotEmpty()) {
                vttList.add(RecognitionResult(finalText, 0, durationMs.toInt()))
            }
            // The subtitle name is the WAV name with .wav replaced by .vtt, so both files share
            // the session-based name.
            val vttFile = AudioFileTools.createVttFile(file.name.replace(".wav", ".vtt"), vttList)

            val filesToUpload = mutableListOf<File>(file).apply { vttFile?.let { add(it) } }
            FileUploader.upload(filesToUpload, object : FileUploader.UploadCallback {
                override fun onSuccess(responseBody: String?) {
                    Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】文件_上传成功")
                }
                override fun onFailure(e: Exception) {
                    Logger.getInstance().writeLog("WindSpeechEngine", "【$sid】文件_上传失败: ${e.message}")
                }
            })
        }.start()
    }

    /**
     * The lock-free check returns quickly on repeated calls; the second check inside the lock
     * settles races. isCancelled is set before sendEndMessage so the message carries cancel=true
     * and skips the sessionStarted check. Nulling sessionId makes every pending callback stale,
     * and in-flight HTTP calls are cancelled after the lock is released.
     */
    override fun cancel() {
        if (isCancelled) return
        synchronized(this) {
            if (isCancelled) return
            val s = sessionId
            Logger.getInstance().writeLog("WindSpeechEngine", "【$s】动作_取消: 立即终止当前会话")
            isCancelled = true
            mainHandler.removeCallbacks(offlineFallbackTask)
            retryTask?.let { mainHandler.removeCallbacks(it) }
            retryTask = null
            state = State.IDLE
            sendEndMessage()
            audioHelper.stopRecording()
            recordingSession?.close()
            sessionId = null
        }
        cancelPendingCalls()
    }

    /**
     * The parameter shadows the field, so this.sessionId is the current session. The flag check
     * lets only the first streaming or offline result through. The pending fallback timer is
     * removed so it cannot start an upload afterwards.
     */
    private fun finalizeTranscription(finalText: String, sessionId: String?) {
        if (isCancelled || sessionId != this.sessionId) return
        if (!finalized.compareAndSet(false, true)) return

        Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】转写_完成: 文本长度=${finalText.length}")
        mainHandler.removeCallbacks(offlineFallbackTask)
        // Header rewrite, subtitle creation and upload run off the calling thread. The file and
        // duration are read before the state returns to IDLE.
        postProcess(finalText)
        synchronized(this) { if (state == State.STOPPING) state = State.IDLE }

        // When correction is on and there is text, the corrected text and onRecordingStopped are
        // reported from the corrector's callback. null marks that case so nothing is reported
        // here.
        val processed = if (correctionEnabled && finalText.isNotEmpty()) {
            Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】纠错_开始")
            TextCorrector.correct(finalText) { corrected ->
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】纠错_完成")
                dispatchCallback {
                    it.onTranscriptionResult(true, corrected)
                    it.onRecordingStopped()
                }
            }
            null
        } else finalText

        if (processed != null) {
            dispatchCallback {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】call onTranscriptionResult($processed)")
                it.onTranscriptionResult(true, processed)
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】call onRecordingStopped()")
                it.onRecordingStopped()
            }
        }
    }

    /**
     * Needs a live session, which cancel clears. It forces STOPPING and clears retryCount and
     * finalized so a new outcome can be reported. It calls transcribeOffline directly, so
     * offlineStarted does not block it.
     */
    override fun retryOfflineTranscription() {
        val s = sessionId ?: run {
            Logger.getInstance().writeLog("WindSpeechEngine", "【重试_忽略】当前会话已失效")
            return
        }
        Logger.getInstance().writeLog("WindSpeechEngine", "【$s】动作_手动重试离线转写")
        synchronized(this) {
            state = State.STOPPING
            retryCount = 0
        }
        finalized.set(false)
        transcribeOffline(s)
    }

    /**
     * Clears timers, flags and buffered frames, and issues a new id. The previous writer is only
     * dereferenced here; callers close it on their own paths.
     */
    private fun resetSession() {
        mainHandler.removeCallbacks(offlineFallbackTask)
        retryTask?.let { mainHandler.removeCallbacks(it) }
        retryTask = null
        sessionId = UUID.randomUUID().toString().replace("-", "")
        state = State.IDLE
        isCancelled = false
        sessionStarted.set(false)
        finalized.set(false)
        endMessageSent.set(false)
        offlineStarted.set(false)
        retryCount = 0
        recordingSession = null
        synchronized(pendingFrames) { pendingFrames.clear() }
    }

    override fun setCallback(callback: SpeechEngine.RecognitionCallback) { this.callback = callback }
    override fun setCorrectionEnabled(enabled: Boolean) { this.correctionEnabled = enabled }
    /**
     * Writes the companion value, so it affects every instance.
     */
    override fun setMaxRetries(retries: Int) { maxRetries = retries }
    /**
     * Failures reported by the audio helper are surfaced as error 1002 for the current session.
     */
    override fun onError(error: String) { handleError(1002, error, sessionId) }

    /**
     * cancel runs first so the end message goes out and HTTP calls are cancelled before the socket
     * and recorder are released.
     */
    override fun release() {
        Logger.getInstance().writeLog("WindSpeechEngine", "【引擎】动作_释放资源")
        cancel()
        audioHelper.release()
        webSocket.release()
        callback = null
    }

    /**
     * Stops at maxRecordMillis and drops the triggering frame. Other frames are written to the WAV
     * in any non-cancelled state, but streamed or buffered only while RECORDING.
     */
    override fun onAudioData(data: ByteArray, size: Int) {
        if (isCancelled) return
        if (state == State.RECORDING) {
            val recordedMs = audioHelper.getTotalRecordedMillis()
            if (recordedMs >= maxRecordMillis) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】限制_触发: 时长达到 $recordedMs ms，执行自动停止")
                stopRecording()
                return
            }
        }

        recordingSession?.write(data, size)
        if (state == State.RECORDING) {
            val frame = data.toByteString(0, size)
            if (sessionStarted.get()) {
                // While the socket client's queue reports more than 1048576, frames are skipped
                // from the stream only; the WAV still holds them for the offline path.
                if (webSocket.getQueueSize() > 1048576L) {
                    Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】流量_控制: WS队列积压 (${webSocket.getQueueSize()})，跳过当前帧")
                } else {
                    webSocket.sendBytes(frame)
                }
            } else {
                // Re-checked under the lock because onWsConnected may have flushed in between;
                // without this a frame could land in the buffer after the flush and never be sent.
                // Past 1000 frames, extra frames are dropped from the stream.
                synchronized(pendingFrames) {
                    if (sessionStarted.get()) webSocket.sendBytes(frame)
                    else if (pendingFrames.size < 1000) pendingFrames.add(frame)
                }
            }
        }
    }

    /**
     * Drops the connection if the session was cancelled or cleared meanwhile. Under the buffer
     * lock it sends the start message, flushes buffered frames in order, and sends any end message
     * deferred by an earlier stop. If anything throws, sessionStarted is reset so new frames go
     * back to the buffer.
     */
    fun onWsConnected() {
        val s = sessionId
        if (isCancelled || s == null) {
            webSocket.disconnect()
            return
        }
        synchronized(pendingFrames) {
            if (sessionStarted.compareAndSet(false, true)) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$s】WS_连接成功，同步会话启动指令")
                try {
                    val startJson = JSON.toJSONString(mapOf(
                        "is_speaking" to true,
                        "polish" to polishEnabled,
                        "mode" to mode,
                        "save" to true
                    ))
                    webSocket.sendText(startJson)
                    if (pendingFrames.isNotEmpty()) {
                        Logger.getInstance().writeLog("WindSpeechEngine", "【$s】WS_补发积压音频: 帧数=${pendingFrames.size}")
                        for (f in pendingFrames) {
                            if (isCancelled) break
                            webSocket.sendBytes(f) 
                        }
                        pendingFrames.clear()
                    }
                    if (state == State.STOPPING || isCancelled) sendEndMessage()
                } catch (e: Exception) {
                    Logger.getInstance().saveThrowableLog(e)
                    sessionStarted.set(false)
                }
            }
        }
    }

    fun onWsDisconnected(reason: String) {
        Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】WS_连接断开: $reason")
    }

    /**
     * Only a message whose mode is finish finalises the session and closes the socket. Other
     * messages are parsed and ignored, and malformed JSON is only logged.
     */
    fun onWsMessage(data: String) {
        val s = sessionId
        if (isCancelled || s == null) return
        try {
            val json = JSONObject(data)
            val text = json.optString("text")
            if ("finish" == json.optString("mode")) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$s】WS_结束: 收到服务端最终消息")
                finalizeTranscription(text, s)
                webSocket.disconnect()
            }
        } catch (e: Exception) {
            Logger.getInstance().writeLog("WindSpeechEngine", "【$s】WS_解析错误: $data")
        }
    }

    fun onWsError(reason: String) {
        Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】WS_错误_持久化: $reason")
    }

    /**
     * A normal close (code 1000) with no result while stopping starts the offline upload at once
     * instead of waiting for the timer. offlineStarted keeps the timer from starting a second one.
     */
    fun onWsClosed(code: Int, reason: String) {
        Logger.getInstance().writeLog("WindSpeechEngine", "【$sessionId】WS_服务端请求关闭: code=$code, reason=$reason")
        if (code == 1000 && !finalized.get() && !isCancelled) {
            val s = sessionId
            if (s != null && state == State.STOPPING && offlineStarted.compareAndSet(false, true)) {
                Logger.getInstance().writeLog("WindSpeechEngine", "【$s】WS_正常关闭但未获结果，启动离线补位")
                transcribeOffline(s)
            }
        }
    }

    /**
     * A 5500 ms wait for the streaming result before the offline fallback starts.
     */
    private fun scheduleTimeout() { mainHandler.postDelayed(offlineFallbackTask, 5500L) }

    private fun startCleanupThread() { Thread { cleanupOldRecords() }.start() }

    /**
     * Errors for a cancelled or replaced session are dropped.
     */
    private fun handleError(code: Int, msg: String, s: String?) {
        if (isCancelled || s != sessionId) return
        Logger.getInstance().writeLog("WindSpeechEngine", "【$s】处理_错误: code=$code, msg=$msg")
        dispatchCallback { it.onError(code, msg) }
    }

    /**
     * Runs inline on the main thread and posts otherwise. The callback is captured at call time,
     * so a posted action still runs after release clears the field.
     */
    private fun dispatchCallback(action: (SpeechEngine.RecognitionCallback) -> Unit) {
        val cb = callback ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) action(cb) else mainHandler.post { action(cb) }
    }

    /**
     * Doubles from 1000 ms and is capped at 20000 ms: retry 1 gives 1000, 3 gives 4000, 5 gives
     * 16000, and 6 gives 32000, which is capped to 20000.
     */
    private fun computeBackoffDelay(retry: Int): Long {
        val delay = 1000L * 2.0.pow(retry - 1)
        return min(delay.toLong(), 20000L)
    }

    /**
     * Queued calls and running calls are both scanned. The canceled calls then reach onFailure,
     * whose isCanceled check suppresses retries and errors.
     */
    private fun cancelPendingCalls() {
        httpClient.dispatcher.queuedCalls().forEach { if (it.request().tag() == this) it.cancel() }
        httpClient.dispatcher.runningCalls().forEach { if (it.request().tag() == this) it.cancel() }
    }
}
