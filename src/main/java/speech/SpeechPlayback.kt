/*
 * Plays a voice text through a shared PlaybackEngine and supports seeking by percent and texts
 * longer than one engine call allows. speakModelFrom stores the text with commas and "+" replaced,
 * then calls setProgress. setProgress resets state, cuts the text from the chosen offset and
 * passes it to speakText, which splits long text into TTS_MAX_LEN chunks; onCompleted then
 * advances through those chunks. onSpeakProgress maps the engine's per-call percent back to a
 * percent of the whole text, and the other engine callbacks are forwarded to the listener behind
 * mProgressListener.
 */
package speech

import android.os.Bundle
import com.iflytek.cloud.SpeechError
import com.selmetix.voice.playback.VoiceModel
import com.selmetix.voice.playback.imp.PlaybackEngine
import player.PlayerParams
import player.SpeechPlayer

class SpeechPlayback(private val proxy:PlaybackEngine ,params: PlayerParams) : SpeechPlayer(proxy,params) {
    /**
     * Character index in fullText where the current run starts; it is added back so that progress
     * stays relative to the whole text.
     */
    private var startOffset = 0
    var progressPercent: Int = 0
        private set
    private var currentText = ""
    private var fullText = ""
    private val chunks: MutableList<String> = mutableListOf()
    private var chunkIndex = 0

    /**
     * Leaves fullText in place, so setProgress can seek again within the same text.
     */
    private fun reset() {
        startOffset = 0
        currentText = ""
        progressPercent = 0
        chunks.clear()
        chunkIndex = 0
    }

    override fun destroy() {
        proxy.detach(this)
        release()
    }


    override fun canSpeak(): Boolean {
        return fullText.isNotEmpty() && mProgressListener?.get() != null
    }

    override fun speakMessage(message: Pair<String, String>, listener: PlaybackListener?) {
        this.speakModelFrom(VoiceModel(message.first, message.second), listener, 0)
    }


    override fun speakModel(voiceModel: VoiceModel?, listener: PlaybackListener?) {
        voiceModel?.let {
            this.speakModelFrom(voiceModel, listener, 0)
        }

    }

    override fun setProgress(progress: Int) {
        reset()
        // With a normalized progress of 50 and a 10-character text, playback starts at index 5.
        startOffset = normalizeProgress(progress) * fullText.length / 100
        // An empty text, or an offset at the end, reports 100 and completes at once; because reset
        // cleared the chunks, onCompleted forwards straight to the listener.
        if (fullText.isEmpty() || startOffset >= fullText.length) {
            this.onSpeakProgress(100, fullText.length - 1, fullText.length - 1)
            this.onCompleted(null)
        } else {
            currentText = fullText.subSequence(startOffset, fullText.length).toString()
            speakText(currentText)
        }
    }

    override fun speakModelFrom(voiceModel: VoiceModel?, listener: PlaybackListener?, progress: Int) {
        setProgressListener(listener)
        if (voiceModel != null && !voiceModel.voiceText.isNullOrEmpty()) {
            playerParams.setText("")
            fullText = voiceModel.voiceText!!.replace(",", "，").replace("+", "加")
            setProgress(progress)
        } else
            mProgressListener?.get()?.onCompleted(SpeechError(-101))
    }

    fun speakText(content: String) {
        // A text of exactly TTS_MAX_LEN characters is spoken whole. 8000 characters give chunks of
        // 3996, 3996 and 8; only the first is spoken here, and onCompleted speaks the rest. chunks
        // is not cleared here, so callers reset first, as setProgress does.
        if (content.length > TTS_MAX_LEN) {
            chunkIndex = 0
            val num = content.length / TTS_MAX_LEN
            val left = content.length % TTS_MAX_LEN
            for (i in 0 until num)
                chunks.add(content.subSequence(i * TTS_MAX_LEN, (i + 1) * TTS_MAX_LEN).toString())
            if (left > 0) {
                val leftText = content.subSequence(TTS_MAX_LEN * num, content.length).toString()
                chunks.add(leftText)
            }
            speakChunk(chunks[chunkIndex])
        } else {
            speakChunk(content)
        }
    }

    fun speakChunk(msg: String) {
        proxy.speak(this, msg)
    }


    override fun setPlayRate(playRate: Float) {
         playerParams.setPlayRate(playRate)
        proxy.setPlayRate(playRate)
    }

    override fun stop() {
        proxy.stop(this)
    }

    override fun resume() {
        proxy.resume(this)
    }

    override fun pause() {
        proxy.pause(this)
    }

    // 语音合成当前进行到的位置
    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        progressPercent = if(currentText.isEmpty()) {
            100
        }else {
            // With fullText at 10000 characters, startOffset 2000 and chunks of 3996, 3996 and 8,
            // engine percent 50 on chunk 1 gives (3996 + 1998 + 2000) * 100 / 10000 = 79.
            // Unchunked, an offset of 5 in a 10-character text at 40 percent of the remaining 5
            // gives 70.
            var pcnt = if (chunks.size > 0)
                (chunkIndex * TTS_MAX_LEN + percent * chunks[chunkIndex].length / 100 + startOffset) * 100 / fullText.length
            else //not chunk,percent based on currentText
                (startOffset + percent * currentText.length / 100) * 100 / fullText.length
            // A run that has started never reports 0.
            if (pcnt == 0) {
                pcnt = 1
            }
            pcnt
        }
        mProgressListener ?.get()?.onSpeakProgress(progressPercent, beginPos, endPos)
    }

    //缓冲进度回调
    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        mProgressListener?.get()?.onBufferProgress(percent, beginPos, endPos, info)
    }

    //	会话事件回调接口
    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        mProgressListener?.get()?.onEvent(eventType, arg1, arg2, obj)
    }

    override fun onSpeakBegin() {
        mProgressListener?.get()?.onSpeakBegin()
    }

    //暂停播放
    override fun onSpeakPaused() {
        mProgressListener?.get()?.onSpeakPaused()
    }

    // 恢复播放回调接口
    override fun onSpeakResumed() {
        mProgressListener?.get()?.onSpeakResumed()
    }

    //停止播放
    override fun onStopped(error: SpeechError?) {
        mProgressListener?.get()?.onStopped(error)
    }

    // 会话完成回调接口
    override fun onCompleted(error: SpeechError?) {
        // A success with chunks left speaks the next chunk instead of completing; an error is
        // forwarded at once, even mid-text.
        if (error == null && chunks.size > 0) {
            if (chunkIndex < chunks.size - 1)
                speakChunk(chunks[++chunkIndex])
            else
                mProgressListener?.get()?.onCompleted(error) //complete full text
        } else
            mProgressListener?.get()?.onCompleted(error)
    }

    override fun isSpeaking(): Boolean {
        return proxy.isSpeaking
    }

    companion object {
        // 单次合成的最大文本长度，超过时按此长度分片
        private const val TTS_MAX_LEN = 3996
    }
}
