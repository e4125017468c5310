package com.selmetix.infoimpl.interface2.impl

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.iflytek.cloud.SpeechError
import com.selmetix.voice.playback.IVoicePlayerService
import detail.InfoDetailView
import services.AppContextHolder
import speech.PlaybackListener
import voice.ChatSendSource
import voice.PlayerParams
import windinfo.android.brimelin.R

/**
 * @Description: [研报的播放] The play button of a research report's page: the report (its title and
 * abstract) is read aloud by the app's voice player, and the page's player view shows the title
 * while it plays. A second press stops it.
 */
abstract class InfoResearchBaseImpl(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface) {

    private var player: ChatSendSource? = null
    private var playing = false

    init {
        bottomViewModel().viewModelId = "research_play"
        bottomViewModel().buttonIconRes = R.drawable.play_turnon
        bottomViewModel().buttonTextRes = R.string.info_btn_play
    }

    /** Whether the report may be played; a page that checks the reader's rights overrides it. */
    open fun checkCanPlay(): Boolean = true

    /** The page's player view, which shows the report being read. */
    fun playerView(): TextView? = viewInterface().getHostActivity().findViewById(R.id.info_play_view)

    override fun onButtonClick() {
        if (playing) {
            stop()
            return
        }
        if (!checkCanPlay()) {
            return
        }
        val model = viewInterface().getInfoModel() ?: return
        val text = listOf(model.title, model.abstractContent).filter { !it.isNullOrEmpty() }.joinToString("。")
        if (text.isEmpty()) {
            return
        }
        val voice = player ?: AppContextHolder.getService(IVoicePlayerService::class.java)
            ?.prepareVoicePlayer(PlayerParams())?.also { player = it } ?: return
        playing = true
        playerView()?.let {
            it.text = model.title
            it.visibility = View.VISIBLE
        }
        voice.speak(text, object : PlaybackListener {
            override fun onSpeakBegin() {}
            override fun onSpeakPaused() {}
            override fun onSpeakResumed() {}
            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}
            override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}
            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

            override fun onCompleted(error: SpeechError?) {
                viewInterface().getHostActivity().runOnUiThread { finished() }
            }

            override fun onStopped(error: SpeechError?) {
                viewInterface().getHostActivity().runOnUiThread { finished() }
            }
        })
    }

    private fun stop() {
        player?.stop()
        finished()
    }

    private fun finished() {
        playing = false
        playerView()?.visibility = View.GONE
    }
}
