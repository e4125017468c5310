package com.selmetix.infoimpl.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.auto.service.AutoService
import com.iflytek.cloud.SpeechError
import com.selmetix.info.model.WindInfoModel
import com.selmetix.voice.playback.IVoicePlayerService
import services.AppContextHolder
import sh.BondStockDistributionViewModel
import sh.MessageParser
import speech.PlaybackListener
import voice.ChatSendSource
import voice.PlayerParams
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The info voice player: reads an item's title (its web title when it has none) and abstract with
 * the app's voice player. The length of the text read is estimated from its characters at the
 * player's speed; a place in it (a seek, or a pause) reads on from the character at that share of
 * the length.
 */
@AutoService(BondStockDistributionViewModel::class)
class InfoVoicePlayer : BondStockDistributionViewModel {
    private val listeners = CopyOnWriteArrayList<MessageParser>()
    private val handler = Handler(Looper.getMainLooper())
    private var voice: ChatSendSource? = null
    private var model: WindInfoModel? = null
    private var text = ""
    private var total = 0L
    private var position = 0L
    private var startedAt = 0L
    private var startPosition = 0L
    private var speaking = false
    /** Counts the texts handed to the voice player, so that a stopped one's late calls are dropped. */
    private var generation = 0
    private val ticker = object : Runnable {
        override fun run() {
            if (speaking) {
                position = minOf(total, startPosition + SystemClock.uptimeMillis() - startedAt)
                listeners.forEach { it.onPlayProgress(position) }
                handler.postDelayed(this, 1000)
            }
        }
    }

    override var isPlaying = false
        private set

    override fun addPlayListener(listener: MessageParser) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removePlayListener(listener: MessageParser) {
        listeners.remove(listener)
    }

    override fun setInfoModel(model: WindInfoModel) {
        if (model === this.model) {
            return
        }
        stopVoice()
        setStatus(false, false)
        this.model = model
        text = listOf(model.title.takeUnless { it.isNullOrEmpty() } ?: model.infoWebTitle, model.abstractContent)
            .filter { !it.isNullOrEmpty() }.joinToString("。")
        position = 0
        total = 0
    }

    override fun startPlay() {
        if (text.isEmpty()) {
            return
        }
        val player = voice ?: AppContextHolder.getService(IVoicePlayerService::class.java)
            ?.prepareVoicePlayer(PlayerParams())?.also { voice = it } ?: return
        total = (text.length * 1000L / CHARS_PER_SECOND * 100 / maxOf(player.params.speed, 1))
        if (position >= total) {
            position = 0
        }
        listeners.forEach { it.onTotalSeconds(total) }
        stopVoice()
        val from = (text.length * position / maxOf(total, 1)).toInt()
        startPosition = position
        val current = ++generation
        setStatus(true, true)
        player.speak(text.substring(from), object : PlaybackListener {
            override fun onSpeakBegin() = onMain(current) {
                speaking = true
                startedAt = SystemClock.uptimeMillis()
                setStatus(true, false)
                handler.post(ticker)
            }

            override fun onCompleted(error: SpeechError?) = onMain(current) {
                stopVoice()
                position = if (error == null) total else position
                setStatus(false, false)
                listeners.forEach { it.onPlayComplete() }
            }

            override fun onStopped(error: SpeechError?) = onMain(current) {
                stopVoice()
                setStatus(false, false)
            }

            override fun onSpeakPaused() {}
            override fun onSpeakResumed() {}
            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}
            override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}
            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
        })
    }

    override fun togglePlay() {
        if (isPlaying) {
            stopVoice()
            voice?.stop()
            setStatus(false, false)
        } else {
            startPlay()
        }
    }

    override fun setProgress(progress: Int) {
        val playing = isPlaying
        stopVoice()
        position = progress.toLong().coerceIn(0, maxOf(total, 0))
        if (playing) {
            voice?.stop()
            startPlay()
        }
    }

    /** Keeps the place reached and drops the calls of the text being read. */
    private fun stopVoice() {
        if (speaking) {
            position = minOf(total, startPosition + SystemClock.uptimeMillis() - startedAt)
        }
        speaking = false
        generation++
        handler.removeCallbacks(ticker)
    }

    private fun setStatus(playing: Boolean, loading: Boolean) {
        isPlaying = playing
        listeners.forEach { it.onPlayStatus(playing, loading) }
    }

    private fun onMain(current: Int, block: () -> Unit) {
        handler.post {
            if (current == generation) {
                block()
            }
        }
    }

    private companion object {
        /** Characters read per second at the normal speed (100). */
        const val CHARS_PER_SECOND = 4
    }
}
