package com.selmetix.peacall.live.room.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.selmetix.lib.player.OnPlayerPreSeekCallback
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * The replay's seek bar, which knows the replay's chapters: as its position moves (by the player, a
 * drag, or a seek the player makes), the chapter under it is told to its callback when it changes.
 */
class LiveChapterSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs), OnPlayerPreSeekCallback {

    fun interface ChapterSeekCallback {
        fun onChapterSelected(chapter: LiveDigestItem?)
    }

    private var chapters: List<LiveDigestItem> = emptyList()
    private var durationSeconds = 0
    private var callback: ChapterSeekCallback? = null
    private var current: LiveDigestItem? = null
    private var listener: OnSeekBarChangeListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (max > 0) selectChapterAt(progress.toLong() * durationSeconds / max)
                listener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
    }

    fun setOnLiveChapterSeekCallback(callback: ChapterSeekCallback?) {
        this.callback = callback
    }

    fun setChapters(items: List<LiveDigestItem>) {
        chapters = items
        current = null
    }

    /** The replay's length, in seconds. */
    fun setDuration(seconds: Int) {
        durationSeconds = seconds
    }

    override fun onPreSeek(position: Long, duration: Long) {
        selectChapterAt(position / 1000)
    }

    override fun onSeekComplete() {
    }

    private fun selectChapterAt(second: Long) {
        val chapter = chapters.lastOrNull { it.timeStartSecond <= second }
        if (chapter !== current) {
            current = chapter
            callback?.onChapterSelected(chapter)
        }
    }
}
