package com.selmetix.peacall.live.box

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.peacall.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.peacall.live.detail.hybrid.LiveContentHost
import com.selmetix.peacall.live.detail.ui.LiveSnackBar
import res.R

/**
 * The box media page's bottom sheets: the AI contents that its footer opens (AI reader, subtitles
 * and data of an uploaded file, "...Avi", or of a meeting recording, "...AMTG", each the live
 * server's H5 page tagged by its path) over the page's content area, and its tips.
 */
class W3CBoxMediaBottomSheetController(private val host: AppCompatActivity) {

    val liveContentHost = LiveContentHost(host)

    private val titles = mapOf(
        "AIReaderAvi" to R.string.lib_live_detail_label_ai_reader,
        "AIReaderAMTG" to R.string.lib_live_detail_label_ai_reader,
        "AISubTitlesAvi" to R.string.rtc_live_bottom_subtitle,
        "AISubTitlesAMTG" to R.string.rtc_live_bottom_subtitle,
        "AIDataAvi" to R.string.rtc_live_bottom_swift_data,
        "AIDataAMTG" to R.string.rtc_live_bottom_swift_data
    )

    /** Puts the sheets in the page's content area, above its footer. */
    fun attach() {
        liveContentHost.attach(host.supportFragmentManager, R.id.bottom_content, R.id.bottom_content)
    }

    /** Opens the AI content of the tag (one of the six above); other tags have no sheet here. */
    fun handleMessage(tag: String, extras: Bundle?) {
        val title = titles[tag] ?: return
        liveContentHost.open(LiveContentOpenInfo().apply {
            source = 1
            path = tag
            this.title = host.getString(title)
            extras?.let { this.extras.putAll(it) }
        })
    }

    fun showTip(tip: String, withBtn: Boolean, btnType: Int) {
        LiveSnackBar.make(tip, withBtn, btnType).show(host.supportFragmentManager, R.id.bottom_content)
    }

    /** Hides the open sheet; true when one was open. */
    fun dismiss(): Boolean {
        val sheet = liveContentHost.getSheetFragment() ?: return false
        sheet.animateQuit()
        return true
    }

    /** Forgets the open content (its fragments are removed by the handle) and the tip. */
    fun clear() {
        liveContentHost.close()
        LiveSnackBar.dismiss(host.supportFragmentManager)
    }

    /** Back closes the open sheet first. */
    fun onBackPressed(): Boolean = dismiss()
}
