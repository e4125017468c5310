/*
 * Plays a list of voice segments one after another, each through its own child player: a segment
 * with a URL goes to a UrlSpeechPlayer on proxy2, one without goes to a SpeechPlayback on proxy3.
 * Each child gets this object as its listener, so its callbacks come back here. Here onCompleted
 * starts the next segment and onSpeakProgress turns the position into an overall percent before
 * passing it on. A speak method must load segments and set started before seeks take effect. Seeks
 * made while paused wait in pendingProgress until resume.
 */
package speech

import android.os.Bundle
import android.text.TextUtils
import app.config.ListUtils
import com.iflytek.cloud.SpeechError
import com.selmetix.voice.playback.VoiceModel
import com.selmetix.voice.playback.imp.PlaybackController
import com.selmetix.voice.playback.imp.PlaybackEngine
import player.PlayerParams
import player.PlaybackState
import player.SpeechPlayer
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 多段文本分开语音合成
 * 支持多段文本跳跃播放，url语音播放
 */
class MultiSpeechPlayer(
    private val proxy3: PlaybackEngine,
    private val proxy2: PlaybackController,
    params: PlayerParams) : SpeechPlayer(proxy3, params) {

    /**
     * Parallel to voiceModelList: entry i plays model i, and reset destroys and clears both
     * together.
     */
    private val playerList: MutableList<SpeechPlayer> = mutableListOf()
    /**
     * True while playback is active; pause clears it, and seekTo or setProgress called while it is
     * false only record pendingProgress.
     */
    private var started = false
    private var currentIndex = 0

    /**
     * Last seek target actually applied; resume compares it with pendingProgress to tell whether a
     * seek happened while paused.
     */
    private var lastProgress = 0
    private var speakProgress = 0//当前的话读的进度
    /**
     * seekTo stores a segment index here, setProgress a percent (converted to a segment index when
     * there are several segments); resume replays it when it differs from lastProgress.
     */
    private var pendingProgress = 0

    private val voiceModelList = mutableListOf<VoiceModel>()

    /**
     * Passes currentIndex as both arguments, unlike onCompleted, which passes the new and the
     * previous index.
     */
    private fun onProgressIndex() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakProgressIndex(currentIndex, currentIndex)
        }
    }

    fun speakMessagesAt(
        messageList: List<Pair<String, String>>,
        index: Int,
        listener: PlaybackListener?
    ) {
        setProgressListener(listener)
        reset()

        getState().setDuration(0)
        // Only the second element of each pair is spoken; pairs with empty text get no segment, so
        // index counts only the kept ones.
        messageList.forEach {
            if (!TextUtils.isEmpty(it.second)) {
                val model = VoiceModel("",it.second)
                // 按语速估算时长
                val expand = 60 / (playerParams.getPlayRate() * 100.0)
                // At play rate 1.0, expand is 60 / 100 = 0.6, so a 200-character text adds 200 *
                // 0.6 / 4 = 30 to the duration; a higher rate shrinks it.
                getState().setDuration(getState().getDuration() + (it.second.length * expand / 4).toInt())
                voiceModelList.add(model)
                playerList.add(SpeechPlayback(proxy3, playerParams))
            }
        }
        // With no segments, onCompleted(SpeechError(-101)) finds no next segment and falls through
        // to onStopped, which reports the error and, since the code is not -100, calls
        // onPlayEnded.
        if (voiceModelList.isEmpty()) {
            onCompleted(SpeechError(-101))
            release()
            return
        }
        // started must be set before seekTo, otherwise seekTo would only store the index in
        // pendingProgress.
        started = true
        seekTo(index)
    }

    /**
     * Destroys every child player but leaves both lists filled; reset is what also clears them.
     */
    override fun destroy() {
        for (p in playerList) {
            p.destroy()
        }
    }

    override fun speakModels(
        voiceModels: List<VoiceModel>,
        listener: PlaybackListener?,
        index: Int
    ) {
        reset()
        setProgressListener(listener)

        getState().setDuration(0)
        voiceModels.forEach { m ->
            val text = m.voiceText ?: ""
            val expand = 60 / (playerParams.getPlayRate() * 100.0)
            getState().setDuration(getState().getDuration() + (text.length * expand / 4).toInt())
            voiceModelList.add(m)
            // A model with a URL is played from that URL by a UrlSpeechPlayer; otherwise its text
            // goes to a SpeechPlayback.
            if (TextUtils.isEmpty(m.voiceUrl)) {
                playerList.add(SpeechPlayback(proxy3, playerParams))
            }else{
                playerList.add(UrlSpeechPlayer(proxy2, playerParams))
            }
        }
        if (voiceModelList.isEmpty()) {
            onCompleted(SpeechError(-101))
            release()
            return
        }
        started = true
        seekTo(index)
    }

    /**
     * Adds segments after the existing ones without restarting or seeking, so onCompleted can move
     * into them once the earlier ones finish; duration grows by the same estimate.
     */
    override fun appendModels(voiceModels: List<VoiceModel>?) {
        voiceModels?.forEach { m ->
            val text = m.voiceText ?: ""
            val expand = 60 / (playerParams.getPlayRate() * 100.0)
            getState().setDuration(getState().getDuration() + (text.length * expand / 4).toInt())
            voiceModelList.add(m)
            if (TextUtils.isEmpty(m.voiceUrl)){
                playerList.add(SpeechPlayback(proxy3, playerParams))
            }else{
                playerList.add(UrlSpeechPlayer(proxy2, playerParams))
            }
        }
    }

    /**
     * Pauses every child, not only the current one, and clears started so later seeks are
     * deferred.
     */
    override fun pause() {
        started = false
        for (p in playerList) {
            p.pause()
        }
    }

    override fun resume() {
        if (!started) {
            started = true
            // A difference means seekTo or setProgress ran while paused; with several segments
            // pendingProgress holds a segment index for seekTo, with one it holds a percent for
            // setProgress.
            if (lastProgress != pendingProgress) {
                if (playerList.size > 1) {
                    seekTo(pendingProgress)
                } else {
                    setProgress(pendingProgress)
                }
            } else {
                for (p in playerList) {
                    p.resume()
                }
            }
        }
    }

    override fun stop() {
        for (p in playerList) {
            p.stop()
        }
        destroy()
    }

    override fun isSpeaking(): Boolean {
        val p = ListUtils.getOrNull(playerList,currentIndex)
        // Falls back to proxy3 when no player is found at currentIndex, e.g. before any segments
        // are loaded.
        return p?.isSpeaking() ?: proxy3.isSpeaking
    }

    override fun setPlayRate(playRate: Float) {
        playerParams.setPlayRate(playRate)
        for (p in playerList) {
            p.setPlayRate(playRate)
        }

        // Duration is rebuilt from zero at the new rate with the same estimate, skipping models
        // without text.
        getState().setDuration(0)
        voiceModelList.forEach { item ->
            if (!TextUtils.isEmpty(item.voiceText)){
                val expand = 60 / (playerParams.getPlayRate() * 100.0)
                getState().setDuration(getState().getDuration() + ((item.voiceText?.length ?: 0) * expand / 4).toInt())
            }
        }

        val lis = mProgressListener?.get()
        lis?.onParameterUpdate()

    }

    override fun speakMessages(
        messageList: List<Pair<String, String>>,
        listener: PlaybackListener?
    ) {
        speakMessagesAt(messageList, 0, listener)
    }

    override fun getState(): PlaybackState {
        val p = ListUtils.getOrNull(playerList,currentIndex)
        return p?.getState() ?: proxy3.state
    }

    override fun stepForward() {
        val next = (currentIndex + 1)
        // ceil makes the percent land in the next segment: with 3 segments at index 0, ceil(33.3)
        // = 34 and setProgress computes 34 * 3 / 100 = 1, while 33 would give 0 again; from the
        // last segment this gives 100, which completes.
        val progress = ceil(next * 100.0 / playerList.size).toInt()
        if (progress <= 100) {
            setProgress(progress)
        }
    }

    override fun stepBack() {
        val next = (currentIndex - 1)
        // From index 0 the percent is negative, e.g. ceil(-33.3) = -33 with 3 segments, so nothing
        // happens.
        val progress = ceil(next * 100.0 / playerList.size).toInt()
        if (progress >= 0) {
            setProgress(progress)
        }
    }

    /**
     * 清空所有分段和进度
     */
    fun reset() {
        // started is left alone here; the speak methods set it only after loading segments.
        lastProgress = 0
        pendingProgress = 0
        speakProgress = 0
        currentIndex = 0
        for (p in playerList) {
            p.destroy()
        }
        playerList.clear()
        voiceModelList.clear()
    }

    fun seekTo(index: Int) {
        // Indices are clamped to 0..size; size itself means past the last segment and reports 100
        // percent followed by onCompleted(null).
        val progress = if (index < 0) {
            0
        } else if (index > playerList.size) {
            playerList.size
        } else {
            index
        }

        if (!started) {
            pendingProgress = progress
            return
        }
        lastProgress = progress
        pendingProgress = progress
        if (progress == playerList.size) {
            onSpeakProgress(100, 0, 0)
            onCompleted(null)
        } else {
            // The old player is released and stopped while currentIndex still points at it; after
            // the move it is no longer reachable here by index.
            playerList[currentIndex].release()
            playerList[currentIndex].stop()
            currentIndex = progress
            playerList[currentIndex].speakModel(voiceModelList[currentIndex], this)
            onPlayStarted()
            onProgressIndex()
        }
    }

    override fun setProgress(progress: Int) {
        // At 100 playback completes; a single segment seeks within its own audio using the raw
        // progress, while several segments pick index newProgress * size / 100, e.g. 50 with 4
        // segments gives 2.
        val newProgress = normalizeProgress(progress)
        if (!started) {
            pendingProgress = if (playerList.size > 1) newProgress * playerList.size / 100 else progress
            return
        }

        lastProgress = newProgress
        pendingProgress = newProgress
        if (newProgress == 100) {
            onSpeakProgress(100, 0, 0)
            onCompleted(null)
        } else {
            if (playerList.size == 1) {
                currentIndex = 0;
                // A child that cannot speak yet, for a URL player one with no URL started or no
                // listener, is started from progress instead of seeking.
                if (!playerList[0].canSpeak()) {
                    playerList[0].speakModelFrom(voiceModelList[currentIndex], this, progress)
                } else {
                    playerList[0].setProgress(progress)
                }
            } else {
                playerList[currentIndex].release()
                playerList[currentIndex].stop()
                currentIndex = newProgress * playerList.size / 100
                playerList[currentIndex].speakModel(voiceModelList[currentIndex], this)
            }
            onPlayStarted()
            onProgressIndex()
        }
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onBufferProgress(percent, beginPos, endPos, info)
        }
    }

    override fun onCompleted(error: SpeechError?) {
        // A normal completion moves to the next segment and reports the new and previous indices;
        // after the last segment it sets status 1, reports index size, forwards completion and
        // ends playback.
        if (error == null) {
            if (currentIndex < playerList.size - 1) {
                playerList[currentIndex].release()
                currentIndex += 1
                playerList[currentIndex].speakModel(voiceModelList[currentIndex], this)
                val ref = mProgressListener
                if (ref != null) {
                    val lsr = ref.get()
                    lsr?.onSpeakProgressIndex(currentIndex,currentIndex - 1)
                }
                onPlayStarted()
            } else {
                getState().setStatus(1)
                val ref = mProgressListener
                if (ref != null) {
                    val lsr = ref.get()
                    lsr?.onSpeakProgressIndex(playerList.size, playerList.size)
                }
                if (ref != null) {
                    val lsr = ref.get()
                    lsr?.onCompleted(error)
                }
                onPlayEnded()
            }
        } else {
            // -101 is what UrlSpeechPlayer sends for a model without a URL, so that segment is
            // skipped without releasing the current player or reporting indices; other errors, or
            // -101 on the last segment, stop playback.
            if (error.getErrorCode() == -101 && currentIndex < playerList.size - 1) {
                currentIndex += 1
                playerList[currentIndex].speakModel(voiceModelList[currentIndex], this)
            } else {
                onStopped(error)
            }
        }
    }

    override fun onStopped(speechError: SpeechError?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onStopped(speechError)
        }
        // An error code of -100 still reaches the listener but does not call onPlayEnded.
        if (speechError == null || speechError.getErrorCode() != -100) {
            onPlayEnded()
        }
    }

    override fun onSpeakBegin() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakBegin()
        }
    }

    override fun onSpeakPaused() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakPaused()
        }
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        // With 4 segments, playing index 2 reports 2 * 100 / 4 = 50 whatever the percent inside
        // that segment; only percent 100 on the last segment reports 100.
        speakProgress = when (playerList.size) {
            0 -> 100//没有播放
            1 -> percent//只有一段语音的情况下
            else -> {
                if (percent == 100 && currentIndex == playerList.size -1){
                    100
                }else{
                    currentIndex * 100 / (playerList.size)
                }
            }

        }

        getState().setProgress(speakProgress)
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakProgress(speakProgress, beginPos, endPos)
        }
    }

    override fun onSpeakResumed() {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onSpeakResumed()
        }
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        val ref = mProgressListener
        if (ref != null) {
            val lsr = ref.get()
            lsr?.onEvent(eventType, arg1, arg2, obj)
        }
    }

}
