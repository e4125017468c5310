package com.selmetix.peacall.live.room.ui.bottom.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.live.media.LiveFileView
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.live.api.data.LiveSummaryDigest
import com.selmetix.peacall.live.column.api.data.LiveColumnListBean
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveStatus
import com.selmetix.peacall.live.room.api.data.RoomMeta
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import richtext.ContentCodec
import tracking.PageSource
import windinfo.android.brimelin.R
import xl.DateFormatter

/**
 * The head of a live room's summary page: the live's title, start time and state (with its viewer
 * count where the page allows it), its AI summary with the digest's key points (a tap seeks the
 * replay there), the speakers (a tap opens the speaker), the introduction (rich text, whose height the
 * page measures; cut short with "expand" unless the page shows it whole), the room's documents, the
 * special channel's links, the column's other lives, and the label over the recommended lives below.
 * What it opens goes to the page through its callback.
 */
class LiveSummaryInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LiveFileView.LiveFileListener, PageSource {

    private var callback: LiveBottomIntroListener? = null
    private var liveInfo: RoomMeta.LiveInfo? = null
    private var liveStatus: LiveStatus? = null
    private var speakers: List<RoomMeta.SpeakerInfo> = emptyList()
    private var speakerRole = false
    private var columnCount: Int? = null
    private var expandable = true
    private var expanded = false
    private var descriptionHeight = 0
    private var loadedDescription: String? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.lib_live_view_live_summary_info, this)
        findViewById<View>(R.id.live_summary_ai_more).setOnClickListener { callback?.onRetry() }
        findViewById<View>(R.id.live_summary_documents_all).setOnClickListener { callback?.onRefresh() }
        findViewById<View>(R.id.live_summary_columns_more).setOnClickListener { callback?.onDismiss() }
        findViewById<TextView>(R.id.live_summary_expand).setOnClickListener {
            expanded = !expanded
            applyDescriptionHeight()
        }
    }

    fun setLiveSummaryCallback(callback: LiveBottomIntroListener?) {
        this.callback = callback
    }

    /** false: the introduction always shows whole, with no "expand". */
    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
        applyDescriptionHeight()
    }

    fun setRoomMeta(meta: RoomMeta?) {
        setLiveInfo(meta?.liveInfo)
    }

    fun setNoPermissionLiveInfo(info: RoomMeta.LiveInfo?) {
        setLiveInfo(info)
    }

    fun setLiveInfo(info: RoomMeta.LiveInfo?) {
        liveInfo = info ?: return
        bindHead()
        val description = info.description
        val web = findViewById<WebView>(R.id.live_summary_description)
        if (description.isNullOrEmpty()) {
            web.visibility = GONE
            findViewById<View>(R.id.live_summary_expand).visibility = GONE
        } else if (description != loadedDescription) {
            loadedDescription = description
            web.visibility = VISIBLE
            web.loadDataWithBaseURL("file:///android_asset/",
                ContentCodec.toHtml(ContentCodec.wrapInClass(ContentCodec.normalize(description), "wind-live-description")),
                "text/html", "UTF-8", null)
        }
    }

    fun setLiveStatus(status: LiveStatus?) {
        liveStatus = status
        bindHead()
    }

    fun setViewerCountVisible(visible: Boolean) {
        findViewById<View>(R.id.live_summary_viewers).visibility = if (visible) VISIBLE else GONE
    }

    /** The live's speakers, each with their follow state. */
    fun setDetailList(list: List<RoomMeta.SpeakerInfo>?) {
        speakers = list ?: emptyList()
        bindSpeakers()
    }

    fun updateSpeakers(list: List<RoomMeta.SpeakerInfo>?) {
        setDetailList(list)
    }

    /** The speakers as the room's session has them; a user who is a speaker sees no follow states. */
    fun setSpeakerList(list: List<RoomMeta.SpeakerInfo>?, isSpeaker: Boolean) {
        speakerRole = isSpeaker
        setDetailList(list ?: speakers)
    }

    fun updateSpeakerFollowState(list: List<RoomMeta.SpeakerInfo>?, isSpeaker: Boolean) {
        setSpeakerList(list, isSpeaker)
    }

    /** The column's other lives; a tap opens that live in this room. */
    fun setColumnCatalogue(list: List<LiveColumnListBean>) {
        val rows = findViewById<LinearLayout>(R.id.live_summary_columns)
        rows.removeAllViews()
        for (live in list) {
            rows.addView(row(live.title ?: "") { callback?.onIntroPageOpened(live.liveId, this) })
        }
        findViewById<View>(R.id.live_summary_columns_area).visibility = if (list.isEmpty()) GONE else VISIBLE
        bindColumnLabel()
    }

    fun setColumnCatalogueCount(count: Int?) {
        columnCount = count
        bindColumnLabel()
    }

    /** The special channel's links; a tap opens the link's research report. */
    fun setLiveDataList(links: List<LinkData>?) {
        val rows = findViewById<LinearLayout>(R.id.live_summary_links)
        rows.removeAllViews()
        links?.forEach { link -> rows.addView(row(link.title ?: "") { callback?.onLinkClicked(link) }) }
        rows.visibility = if (links.isNullOrEmpty()) GONE else VISIBLE
    }

    /** The live's AI summary; "AI reader" opens the whole reading. */
    fun setLiveSummaryDigest(digest: LiveSummaryDigest) {
        findViewById<TextView>(R.id.live_summary_digest_title).text =
            digest.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.lib_live_content_title_ai_summary)
        findViewById<TextView>(R.id.live_summary_digest).text = digest.summary ?: ""
        findViewById<View>(R.id.live_summary_ai_area).visibility =
            if (digest.summary.isNullOrEmpty()) GONE else VISIBLE
    }

    /** The digest's key points, each with its time; a tap moves the replay to its start. */
    fun setLiveDigestTags(items: List<LiveDigestItem>) {
        val rows = findViewById<LinearLayout>(R.id.live_summary_digest_tags)
        rows.removeAllViews()
        for (item in items) {
            val text = listOfNotNull(item.time, item.subTitle ?: item.text).joinToString("  ")
            rows.addView(row(text) { callback?.onSeek(item.timeStartSecond * 1000L) })
        }
        rows.visibility = if (items.isEmpty()) GONE else VISIBLE
    }

    fun setRecommendVisible(visible: Boolean) {
        findViewById<View>(R.id.live_summary_recommend_label).visibility = if (visible) VISIBLE else GONE
    }

    /** The page measured the introduction: its height in pixels. */
    fun setWebFinishStatus(heightPx: Int) {
        descriptionHeight = heightPx
        applyDescriptionHeight()
    }

    /** The page is shown: the head is bound again (the live's state may have moved on meanwhile). */
    fun onVisible() {
        bindHead()
    }

    override fun onFilesLoaded(fileData: List<LiveConvertedFile>?) {
        val rows = findViewById<LinearLayout>(R.id.live_summary_documents)
        rows.removeAllViews()
        fileData?.forEach { doc -> rows.addView(row(doc.fileName ?: "") { callback?.onDocumentSelected(doc) }) }
        findViewById<View>(R.id.live_summary_documents_area).visibility = if (fileData.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun getPageName(): String = "3C-RoadshowSummary"

    override fun getSectionName(): String = "Column"

    private fun bindHead() {
        val info = liveInfo ?: return
        findViewById<TextView>(R.id.live_summary_title).text = info.title ?: ""
        val state = when {
            liveStatus?.isBroadcasting() == true -> context.getString(R.string.lib_live_state_on_air)
            liveStatus?.isEnded() == true -> context.getString(R.string.lib_live_summary_ended)
            else -> ""
        }
        findViewById<TextView>(R.id.live_summary_time).text =
            listOf(DateFormatter.formatLiveTime(info.startTime, info.currentState), state).filter { it.isNotEmpty() }.joinToString("  ")
        findViewById<TextView>(R.id.live_summary_viewers).text =
            context.getString(R.string.lib_live_summary_viewers, info.viewers)
    }

    private fun bindSpeakers() {
        val rows = findViewById<LinearLayout>(R.id.live_summary_speakers)
        rows.removeAllViews()
        for (speaker in speakers) {
            val state = when {
                speakerRole -> ""
                speaker.isSubscribe -> context.getString(R.string.anchor_followed)
                else -> context.getString(R.string.anchor_follow_new)
            }
            val text = listOf(speaker.name ?: "", state).filter { it.isNotEmpty() }.joinToString("  ")
            rows.addView(row(text) { callback?.onSpeakerSelected(speaker.speakerId) })
        }
        findViewById<View>(R.id.live_summary_speakers_area).visibility = if (speakers.isEmpty()) GONE else VISIBLE
    }

    private fun bindColumnLabel() {
        val count = columnCount
        findViewById<TextView>(R.id.live_summary_columns_label).text = if (count != null && count > 0) {
            context.getString(R.string.lib_live_summary_columns_count, count)
        } else {
            context.getString(R.string.lib_live_summary_columns)
        }
    }

    private fun applyDescriptionHeight() {
        if (descriptionHeight <= 0) {
            return
        }
        val collapsed = resources.getDimensionPixelSize(R.dimen.lib_live_summary_description_collapsed)
        val cut = expandable && !expanded && descriptionHeight > collapsed
        val web = findViewById<WebView>(R.id.live_summary_description)
        web.layoutParams = web.layoutParams.apply { height = if (cut) collapsed else descriptionHeight }
        val expand = findViewById<TextView>(R.id.live_summary_expand)
        expand.visibility = if (expandable && descriptionHeight > collapsed) VISIBLE else GONE
        expand.setText(if (expanded) R.string.lib_live_summary_collapse else R.string.lib_live_sheet_expand)
    }

    private fun row(text: String, onClick: () -> Unit): TextView {
        return (inflate(context, R.layout.lib_live_item_summary_row, null) as TextView).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.text = text
            setOnClickListener { onClick() }
        }
    }
}
