package com.selmetix.peacall.live.detail.hd

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import richtext.ContentCodec
import com.blankj.util.SizeUtils
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.RoomMeta
import com.selmetix.peacall.live.room.ui.bottom.intro.LiveBottomIntroListener
import com.selmetix.peacall.live.room.ui.bottom.intro.LiveSummaryInfoView
import follow.AnchorFollowEvent
import event.SpeakerEvent
import live.R
import logging.Logger2
import router.LiveRouter
import com.selmetix.peacall.live.detail.LiveSessionViewModelHolder.Type as LiveSessionViewModel
import tracking.PageSource

class LiveSummaryHDFragment : BaseLiveContentFragment(), LiveBottomIntroListener {
    /**
     * Both view models are scoped to the activity, so this fragment reads and writes the same
     * instances as the other fragments of the room.
     */
    private val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val speakerViewModel: LiveSessionViewModel by activityViewModels()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.lib_live_fragment_live_summary_hd, container, false
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated so the @Receiver methods below stop being
        // called once the view is destroyed.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any observer can call bindLiveInfo, so the JavaScript bridge and WebView
        // settings are in place before HTML is first loaded.
        initWebViewAndSummary()
        observeViewModels()
        MessageChannel.getDefault().register(this)
    }

    private fun observeViewModels() {
        //直播状态更新
        roomViewModel.liveStatus.observe(viewLifecycleOwner) {
            // Every observer looks the summary view up again through view?, so a lookup that finds
            // nothing is skipped.
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.setLiveStatus(it)
        }
        //直播间数据更新
        roomViewModel.roomInfo.observe(viewLifecycleOwner) {
            // Both roomInfo and noPermissionMeta call bindLiveInfo, so the description and footer
            // texts show whichever of the two emitted last.
            bindLiveInfo(it?.liveMeta?.liveInfo)
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.setRoomMeta(it.liveMeta)
        }
        // 无权限数据更新
        roomViewModel.noPermissionMeta.observe(viewLifecycleOwner) {
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.setNoPermissionLiveInfo(it?.liveInfo)
            bindLiveInfo(it?.liveInfo)
        }
        // 栏目目录
        roomViewModel.recommendedColumnList.observe(viewLifecycleOwner) {
            it?.let {
                view?.findViewById<LiveSummaryInfoView>(R.id.summary)
                    ?.setColumnCatalogue(it)
            }
        }
        // 栏目目录数量
        roomViewModel.pageIndex.observe(viewLifecycleOwner) {
            it?.let {
                view?.findViewById<LiveSummaryInfoView>(R.id.summary)
                    ?.setColumnCatalogueCount(it)
            }
        }
        // 分析师单列表更新
        roomViewModel.speakerList.observe(viewLifecycleOwner) {
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.updateSpeakers(it)
        }
        // 分析师订阅状态变更同步
        speakerViewModel.speakerFollowStates().observe(viewLifecycleOwner) {
            // 当前用户是否为主讲人
            val isSpeaker = (roomViewModel.roomInfo.value as LiveRoomInfo?)?.isSpeakerRole
                ?: false
            // If roomInfo holds no value yet, the user is treated as not being a speaker.
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)
                ?.updateSpeakerFollowState(
                    it, isSpeaker
                )
        }
    }

    /**
     * A null liveInfo hides both footer texts. An empty description leaves the WebView untouched,
     * so it keeps any HTML loaded earlier.
     */
    private fun bindLiveInfo(liveInfo: RoomMeta.LiveInfo?) {
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.description)) {
            val content = liveInfo.description
            // The description is normalized, wrapped in the wind-live-description class and
            // converted to HTML. The asset base URL lets relative references in that HTML resolve
            // against the app's assets.
            val codeContent = ContentCodec.normalize(content)
                .let {
                    ContentCodec.wrapInClass(it, "wind-live-description")
                }
                .let {
                    ContentCodec.toHtml(it)
                }
            view?.findViewById<WebView>(R.id.live_fake_web)
                ?.loadDataWithBaseURL(
                    "file:///android_asset/", codeContent, "text/html", "UTF-8", null
                )
        }
        // 版权信息
        if (liveInfo?.copyright.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_copy_right)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_copy_right)?.visibility = View.VISIBLE
            // The formatted string is expected to start with the plain label, because only the
            // first label-length characters are bolded. For example, a 9-character label bolds
            // characters 0 to 8.
            view?.findViewById<TextView>(R.id.tv_copy_right)?.text = buildBoldPrefixText(
                getString(R.string.lib_live_copyright),
                getString(R.string.lib_live_copyright_prefix, liveInfo?.copyright)
            )
        }
        // 免责声明
        if (liveInfo?.disclaimer.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_disclaimer)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_disclaimer)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_disclaimer)?.text = buildBoldPrefixText(
                getString(R.string.lib_live_disclaimer),
                getString(R.string.lib_live_disclaimer_prefix, liveInfo?.disclaimer)
            )
        }
    }

    /**
     * boldPrefix must not be longer than fullText, otherwise setSpan throws for the out-of-range
     * end index.
     */
    private fun buildBoldPrefixText(boldPrefix: String, fullText: String) =
        SpannableString(fullText).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                boldPrefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    private fun initWebViewAndSummary() {
        view?.findViewById<WebView>(R.id.live_fake_web)?.apply {
            settings.apply {
                // Text zoom is fixed at 100 percent so the height the page reports does not change
                // with the zoom setting.
                textZoom = 100
                useWideViewPort = true
                loadWithOverviewMode = true
                defaultTextEncodingName = "UTF-8"
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // JavaScript must be enabled for the page script to reach the bridge registered
                // below.
                javaScriptEnabled = true
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // "stub" is the object name the page script uses to call
            // JsHeightBridge.getContentHeight.
            addJavascriptInterface(JsHeightBridge(), "stub")
        }
        view?.findViewById<LiveSummaryInfoView>(R.id.summary)?.apply {
            // The fragment itself receives the summary view's callbacks, and the view is kept from
            // being expandable.
            setLiveSummaryCallback(this@LiveSummaryHDFragment)
            setExpandable(false)
        }
    }

    override fun onIntroPageOpened(liveId: Int, pageSource: PageSource) {
        roomViewModel.switchLive(liveId, pageSource)
    }

    override fun onDocumentSelected(doc: LiveConvertedFile) {
        val args = Bundle().also {
            it.putString("fileName", doc.fileName)
            it.putInt("fileId", doc.fileId)
        }
        // If getHandle() returns null, the document tab is not opened and nothing else happens.
        getHandle()?.openTabWithArgs("single_document", args)
    }

    override fun onDismiss() {
        getHandle()?.openTab("column")
        // The column tab is opened first, then a click is reported under a fixed id.
        getHandle()?.reportClick("922603190185")
    }

    override fun onSeek(position: Long) {
        getHandle()?.seekTo(position)
    }

    override fun onLinkClicked(linkData: LinkData) {
    }

    override fun onEventReport(id: String, params: Map<String, String>) {
        getHandle()?.reportEvent(
            id, params
        )

    }

    override fun onRefresh() {
        getHandle()?.openTab(
            "document"
        )
    }

    override fun onRetry() {
        getHandle()?.openTab("aireader")
    }

    override fun onSpeakerSelected(speakerId: Int) {
        // Navigation happens only while the fragment is attached to an activity.
        activity?.let {
            LiveRouter.getInstance().getNavigator().goAnalystDetail(
                it, speakerId
            )
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowEvent(anchorFollowEvent: AnchorFollowEvent) {
        val liveInfo = roomViewModel.roomInfo.value?.liveMeta?.liveInfo
        // Only the first anchor of the room is compared. Events for any other anchor are ignored.
        val anchorId = liveInfo?.anchors?.firstOrNull()?.anchorId
        if (anchorId != anchorFollowEvent.getAnchorId()) {
            return
        }
        roomViewModel.setAnchorSubscribe(anchorFollowEvent.isFollowed())
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowEvent(speakerEvent: SpeakerEvent?) {
        // A null event is dropped without touching the view model.
        if (speakerEvent == null) {
            return
        }
        roomViewModel.updateSpeakerSubscribe(speakerEvent.getSpeakerId(), speakerEvent.isSubscribed())

    }

    // 网页回传内容高度后隐藏 WebView 并交给简介视图展示
    inner class JsHeightBridge {

        @JavascriptInterface
        fun getContentHeight(height: String) {
            Logger2.d(LOG_TAG, "HeightJs height: $height")
            ThreadUtils.runOnUiThread {
                applyContentHeight(height)
            }
        }

        private fun applyContentHeight(height: String) {
            // The WebView is hidden and the height is passed on in pixels. For example, "120"
            // becomes dp2px(120f), which is 360 px at density 3. A non-numeric string makes
            // toFloat throw.
            view?.findViewById<WebView>(R.id.live_fake_web)?.visibility = View.GONE
            view?.findViewById<LiveSummaryInfoView>(R.id.summary)
                ?.setWebFinishStatus(SizeUtils.dp2px(height.toFloat()))
        }
    }

    companion object {
        private const val LOG_TAG = "Live/LiveSummaryHDFragment"
    }

}
