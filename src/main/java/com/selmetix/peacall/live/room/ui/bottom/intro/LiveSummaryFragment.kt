package com.selmetix.peacall.live.room.ui.bottom.intro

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.util.SizeUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.alice.AliceViewModel
import com.selmetix.peacall.live.audit.api.LiveAuditDetail
import com.selmetix.peacall.live.detail.ui.LiveInfoDetailRecommendGridAdapter
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.RoomMeta
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import liveres.IdRes2
import liveres.LayoutRes2
import liveres.StringRes2
import rtc.api.netservice.ResponseBody
import observer.ResponseObserver
import tracking.EventTracker
import tracking.PageSource
import expose.ExposeHandler
import logging.Logger2
import richtext.ContentCodec
import com.selmetix.peacall.live.detail.LiveSessionViewModelHolder.Type as LiveSessionViewModel
import channel.ChannelInfo
import mainthread.MainSchedulers
import sp.RoomApiProvider
import schedulers.IoScheduler
import event.SpeakerEvent
import featureflags.FeatureFlags
import router.LiveRouter

/**
 * Serves as the page source passed to switchLive and as the callback target of the header view.
 */
internal class LiveSummaryFragment : BaseLiveContentFragment(), LiveBottomIntroListener,
    PageSource {

    /**
     * All four view models are scoped to the host activity, so this tab sees the same room,
     * session and digest state as the other tabs of the room.
     */
    private val roomViewModel by activityViewModels<LiveRoomViewModel>()
    private val sessionViewModel by activityViewModels<LiveSessionViewModel>()
    private val aiViewModel by activityViewModels<LiveDigestViewModel>()
    private val aliceViewModel by activityViewModels<AliceViewModel>()

    /**
     * Inflated with a null parent, so the XML root's layout params are dropped; they are set here
     * instead. Being lazy on the fragment, it is created once and reused as the footer if the view
     * is recreated.
     */
    private val rightsFooter by lazy {
        LayoutInflater.from(activity).inflate(
            LayoutRes2.lib_live_layout_info_rights_disclaimer,
            null
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    /**
     * Created once per fragment; HeaderFooterSpanLookup reads its itemCount to find the footer
     * position.
     */
    private val recommendAdapter by lazy {
        LiveInfoDetailRecommendGridAdapter(requireActivity())
    }
    /**
     * The same handler serves as the grid's scroll listener, as the adapter's exposure listener,
     * and as the receiver of room switch state.
     */
    private val exposeHandler by lazy { ExposeHandler() }

    /**
     * Kept across view recreation; initViews only builds a new one when this is null.
     */
    private var summaryView: LiveSummaryInfoView? = null

    private fun handleNoPermission(meta: LiveNoPermissionMeta?) {
        meta?.let { showNoPermission(it) }
    }

    /**
     * The description is loaded only when it is non-empty; otherwise the WebView keeps whatever it
     * showed before. The asset base URL lets the generated HTML refer to files under android_asset
     * by relative paths.
     */
    private fun bindLiveInfo(live: RoomMeta.LiveInfo?) {
        if (live != null && !TextUtils.isEmpty(live.description)) {
            val html = ContentCodec.toHtml(ContentCodec.wrapInClass(
                ContentCodec.normalize(live.description), "wind-live-description"
            ))
            view?.findViewById<WebView>(IdRes2.live_fake_web)?.loadDataWithBaseURL(
                "file:///android_asset/", html,
                "text/html", "UTF-8", null
            )

        }
        // Each footer line is hidden when its value is null or empty. Otherwise it is shown as the
        // formatted prefix string, with its first header.length characters in bold.
        val copyRight = rightsFooter.findViewById<TextView>(IdRes2.tv_copy_right)
        val disclaimer = rightsFooter.findViewById<TextView>(IdRes2.tv_disclaimer)
        if (live?.copyright.isNullOrEmpty()) {
            copyRight.visibility = View.GONE
        } else {
            copyRight.visibility = View.VISIBLE
            val header = getString(StringRes2.lib_live_copyright)
            val text = getString(StringRes2.lib_live_copyright_prefix, live?.copyright)

            copyRight.text = buildBoldSpan(header, text)
        }
        if (live?.disclaimer.isNullOrEmpty()) {
            disclaimer.visibility = View.GONE
        } else {
            disclaimer.visibility = View.VISIBLE
            val header = getString(StringRes2.lib_live_disclaimer)
            val text = getString(StringRes2.lib_live_disclaimer_prefix, live?.disclaimer)
            disclaimer.text = buildBoldSpan(header, text)
        }
    }

    /**
     * The WebView is configured and given its bridge before bindRoomInfo below loads any page,
     * because an added JavaScript interface only becomes available to pages loaded after it is
     * added.
     */
    private fun initViews() {
        view?.findViewById<WebView>(IdRes2.live_fake_web)?.let { webView ->
            with(webView.settings) {
                // A fixed text zoom of 100 stops the system font scale from changing the measured
                // content height. Wide viewport with overview mode fits the page to the view
                // width.
                this.textZoom = 100
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                this.defaultTextEncodingName = "UTF-8"
                this.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                this.javaScriptEnabled = true
            }
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
            // Page script reaches JsHeightBridge under the name "stub"; this is why JavaScript is
            // enabled above.
            webView.addJavascriptInterface(JsHeightBridge(), "stub")
        }
        view?.findViewById<SmartRecyclerView>(IdRes2.main_scroller)?.let {
            // Two columns. HeaderFooterSpanLookup makes the header and footer rows span both
            // columns.
            it.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                this.spanSizeLookup = HeaderFooterSpanLookup(this, this@LiveSummaryFragment)
            }
            it.adapter = recommendAdapter
            it.setEndFooterSwitch(false)
            // Turns off both pull-to-refresh and load-more for this grid.
            it.setSmartRefreshLoadMoreListener(EmptyRefreshListener())
            val pad = SizeUtils.dp2px(4.5f)
            it.addItemDecoration(SpaceItemDecoration(pad))
            it.addOnScrollListener(exposeHandler)
        }
        summaryView = summaryView ?: LiveSummaryInfoView(requireActivity()).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.setLiveSummaryCallback(this@LiveSummaryFragment)
        }
        recommendAdapter.addHeader(summaryView)
        recommendAdapter.setFooter(rightsFooter)
        // Rank is one-based, so the first card (position 0) is reported as "1". After tracking,
        // the room switches to the clicked live, with this fragment as the page source.
        recommendAdapter.setItemClickListener(
            object : LiveInfoDetailRecommendGridAdapter.OnItemClickListener {
                override fun onItemClick(live: LiveDataBean, view: View, position: Int) {
                    EventTracker.trackItemClick("922603190502", mutableMapOf(
                        "Page" to "路演详情页",
                        "RelationId" to "${live.liveId}",
                        "Rank" to "${position + 1}",
                        "LiveId" to "${roomViewModel.roomInfo.value?.rtcRoomId ?: ""}",
                    ))
                    roomViewModel.switchLive(live.liveId, this@LiveSummaryFragment)
                }
            }
        )
        // Fills the header from the values the view models already hold. The observers attached
        // next deliver the latest values again once the view lifecycle starts.
        summaryView?.setLiveStatus(roomViewModel.liveStatus.value)
        bindRoomInfo(roomViewModel.roomInfo.value)
        summaryView?.setDetailList(roomViewModel.speakerList.value)
        setRecommendList(roomViewModel.liveDataList.value)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them are removed when the view is
     * destroyed and added again on the next onViewCreated.
     */
    private fun observeViewModels() {
        roomViewModel.switchState.observe(viewLifecycleOwner) {
            exposeHandler.onSwitchStateChanged(it)
        }
        roomViewModel.roomInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger2.log("LiveSummaryFragment observer room info $it")
                bindRoomInfo(it)
            }
        }
        roomViewModel.noPermissionMeta.observe(viewLifecycleOwner) {
            handleNoPermission(it)
        }
        roomViewModel.recommendedColumnList.observe(viewLifecycleOwner) {
            if (it != null) {
                summaryView?.setColumnCatalogue(it)
            }
        }
        roomViewModel.pageIndex.observe(viewLifecycleOwner) {
            summaryView?.setColumnCatalogueCount(it)
        }
        // This observer only hides the bottom button; showing it is left to bindRoomInfo. While
        // broadcasting it is hidden for audience members only, and once the live has ended it is
        // hidden for everyone.
        roomViewModel.liveStatus.observe(viewLifecycleOwner) {
            summaryView?.setLiveStatus(it)
            it?.let { status ->
                if (status.isBroadcasting()) {
                    val member = roomViewModel.roomInfo.value?.isAudienceRole() == true
                    if (member) {
                        view?.findViewById<LinearLayout>(IdRes2.bottomBtnArea)!!.visibility = View.GONE
                        view?.findViewById<TextView>(IdRes2.bottomBtn)!!.text = ""
                        view?.findViewById<TextView>(IdRes2.bottomBtn)!!.setOnClickListener(null)
                    }
                }
                if (status.isEnded()) {
                    view?.findViewById<LinearLayout>(IdRes2.bottomBtnArea)!!.visibility = View.GONE
                    view?.findViewById<TextView>(IdRes2.bottomBtn)!!.text = ""
                    view?.findViewById<TextView>(IdRes2.bottomBtn)!!.setOnClickListener(null)
                }
            }
        }
        roomViewModel.speakerList.observe(viewLifecycleOwner) {
            summaryView?.setDetailList(it)
        }
        roomViewModel.liveDataList.observe(viewLifecycleOwner) {
            setRecommendList(it)
        }

        // The special link list is observed only for one fixed channel id; other channels never
        // call setLiveDataList.
        if (ChannelInfo.getChannelId() == "07971aafb1e94405") {
            roomViewModel.specialLinkList.observe(viewLifecycleOwner) {
                summaryView?.setLiveDataList(it)
            }
        }

        // The speaker list is shown together with whether the current user holds the speaker role
        // in the room.
        sessionViewModel.speakers.observe(viewLifecycleOwner) {
            val member = roomViewModel.roomInfo.value?.isSpeakerRole == true
            summaryView?.setSpeakerList(it, member)
        }

        // The viewer count shows only when the flag is above 128 and the Alice feature is on. For
        // example, 129 shows it and 128 hides it. A null flag leaves the current state unchanged.
        aiViewModel.digestFlags.observe(viewLifecycleOwner) {
            it?.let { flag ->
                if (flag > 128 && FeatureFlags.isAliceEnabled()) {
                    summaryView?.setViewerCountVisible(true)
                } else {
                    summaryView?.setViewerCountVisible(false)
                }
            }
        }

        // Applies the same threshold, but gated on the Alice view model's enabled value instead of
        // FeatureFlags. Whichever of these two observers fires last decides the visibility.
        // Nothing happens while the flag is still null.
        aliceViewModel.enabled.observe(viewLifecycleOwner) { enable ->
            aiViewModel.digestFlags.value?.let { flag ->
                if (flag > 128 && enable == true) {
                    summaryView?.setViewerCountVisible(true)
                } else {
                    summaryView?.setViewerCountVisible(false)
                }
            }
        }

        aiViewModel.summaryDigest.observe(viewLifecycleOwner) {
            it?.let { digest ->
                summaryView?.setLiveSummaryDigest(digest)
            }
        }

        aiViewModel.digestItems.observe(viewLifecycleOwner) {
            it?.let { items ->
                summaryView?.setLiveDigestTags(items)
            }
        }

        // Paired with removeContentListener in onDestroyView.
        handle?.addContentListener(summaryView)
    }

    /**
     * With no permission, the header and footer are filled from the meta's live info rather than
     * from the room info.
     */
    private fun showNoPermission(data: LiveNoPermissionMeta) {
        summaryView?.setLiveInfo(data.liveInfo)
        bindLiveInfo(data.liveInfo)
    }

    /**
     * Null data hides the section and leaves the adapter untouched. An empty list also hides the
     * section but still passes the list to setData. Any non-empty list shows it.
     */
    private fun setRecommendList(data: List<LiveDataBean>?) {
        data?.run {
            if (isEmpty()) {
                summaryView?.setRecommendVisible(false)
            } else {
                summaryView?.setRecommendVisible(true)
            }
            recommendAdapter.setExposureListener(exposeHandler)
            recommendAdapter.setData(this)
        } ?: summaryView?.setRecommendVisible(false)
    }

    /**
     * Bolds the range [0, prefix.length) of total. For example, prefix "Disclaimer" (10 chars) and
     * total "Disclaimer: text" give a bold first 10 characters. EXCLUSIVE_EXCLUSIVE keeps text
     * inserted later at either edge out of the bold.
     */
    private fun buildBoldSpan(prefix: String, total: String): SpannableString {
        val span = SpannableString(total)
        val textSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(textSpan, 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * A null roomInfo skips everything except passing null to setRoomMeta. The bottom button is
     * set up only for an admin while the live status is a broadcast room or before start; in every
     * other case it is hidden and its text and listener are cleared.
     */
    private fun bindRoomInfo(roomInfo: LiveRoomInfo?) {
        roomInfo?.run {
            bindLiveInfo(this.liveMeta?.liveInfo)
            if (this.isAdmin && (roomViewModel.liveStatus.value?.isBroadcastRoom() == true
                    || roomViewModel.liveStatus.value?.isBefore() == true)
            ) {
                rightsFooter.findViewById<View>(IdRes2.live_detail_info_extra_space)?.visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(IdRes2.bottomBtnArea)!!.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(IdRes2.bottomBtn)!!.setText(StringRes2.modify_live_info)
                view?.findViewById<TextView>(IdRes2.bottomBtn)!!.setOnClickListener {
                    EventTracker.trackClick(
                        "922603190109",
                        mapOf("Page" to "路演未开始-主播-修改路演信息")
                    )
                    // Reads the room info at click time, not the value captured when the button
                    // was bound. The request runs on the IO scheduler and its result arrives on
                    // the main thread. doFinally hides the loading indicator on success, error or
                    // disposal.
                    roomViewModel.roomInfo.value?.let { roomInfo ->
                        RoomApiProvider.ins()
                            .getAuditDetail(mapOf("targetId" to roomInfo.rtcRoomId, "targetType" to 2))
                            .subscribeOn(IoScheduler.io())
                            .observeOn(MainSchedulers.mainThread())
                            .doOnSubscribe { showDefaultLoading() }
                            .doFinally { hideLoading() }
                            .subscribe(object :
                                ResponseObserver<ResponseBody<LiveAuditDetail?>>() {
                                override fun onNext(
                                    response: ResponseBody<LiveAuditDetail?>
                                ) {
                                    // Code 0 means success. A missing audit detail, or audit
                                    // status 20, opens the edit page; any other status opens the
                                    // audit detail page. A non-zero code shows its message and
                                    // code in a toast. Nothing opens if the fragment has no
                                    // activity.
                                    if (response.code == 0) {
                                        activity?.let {
                                            val auditDetail = response.data
                                            if (auditDetail == null
                                                || auditDetail.auditStatus == 20) {
                                                LiveRouter.getInstance().liveNavigator()
                                                    .goLiveEdit(it, roomInfo.rtcRoomId)
                                            } else {
                                                LiveRouter.getInstance().liveNavigator()
                                                    .goLiveAuditDetail(it, roomInfo.rtcRoomId)
                                            }

                                        }
                                    } else {
                                        PUIToast.showShortToast("${response.msg}：${response.code}")
                                    }
                                }
                            })
                    }
                }
            } else {
                rightsFooter.findViewById<View>(IdRes2.live_detail_info_extra_space)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(IdRes2.bottomBtnArea)!!.visibility = View.GONE
                view?.findViewById<TextView>(IdRes2.bottomBtn)!!.text = ""
                view?.findViewById<TextView>(IdRes2.bottomBtn)!!.setOnClickListener(null)
            }
        }
        summaryView?.setRoomMeta(roomInfo?.liveMeta)
    }

    private class HeaderFooterSpanLookup(
        private val manager: GridLayoutManager, private val fragment: LiveSummaryFragment
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * The header at position 0 and the last position span the full width, and every other item
         * takes one of two columns. For example, with itemCount 6, positions 0 and 5 fill whole
         * rows and positions 1 to 4 sit two per row.
         */
        override fun getSpanSize(position: Int): Int {
            return when (position) {
                0 -> manager.spanCount
                fragment.recommendAdapter.itemCount - 1 -> {
                    manager.spanCount
                }

                else -> 1
            }
        }
    }

    /**
     * No-op listener; both capability checks return false, so refresh and load-more never trigger.
     */
    private class EmptyRefreshListener : SmartRecyclerView.SmartRefreshLoadMoreListener {

        override fun canLoadMore(): Boolean = false

        override fun canRefresh(): Boolean = false

        override fun onLoadMore() {}

        override fun onRefresh() {}
    }

    /**
     * Exposed to the description page as "stub"; receives the rendered content height.
     */
    private inner class JsHeightBridge {

        /**
         * JavaScript interface methods are called on a background thread, so all work moves to the
         * UI thread. The WebView is hidden on every call. Only a positive height is forwarded,
         * padded by 15 dp before conversion: "200" becomes dp2px(215).
         */
        @JavascriptInterface
        fun getContentHeight(height: String) {
            Logger2.log("HeightJs height: $height")
            ThreadUtils.runOnUiThread {
                val webView = view?.findViewById<WebView>(IdRes2.live_fake_web)
                webView?.isVisible = false
                val contentHeight = height.toFloat()
                if (contentHeight > 0) {
                    webView?.apply {
                        Logger2.log("HeightJs height: ${contentHeight * this.scale}")
                    }
                    summaryView?.setWebFinishStatus(
                        SizeUtils.dp2px(height.toFloat() + 15)
                    )
                }
            }
        }
    }

    /**
     * Inflates without attaching, as the fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_summary, container, false)
    }

    /**
     * Undoes the registrations made in onViewCreated and observeViewModels, so the detached header
     * no longer receives content callbacks or channel events.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
        handle?.removeContentListener(summaryView)
    }

    /**
     * Delivered on the main thread by MessageChannel while the fragment is registered. A null
     * event is ignored; otherwise the speaker's subscribe state is written to the room view model.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowEvent(event: SpeakerEvent?) {
        event?.let {
            roomViewModel.updateSpeakerSubscribe(it.getSpeakerId(), it.isSubscribed())
        }
    }

    /**
     * Views must exist before observers run, because the observers write into summaryView. Channel
     * registration comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModels()
        MessageChannel.getDefault().register(this)
    }

    /**
     * Tells the header it has become visible once the base fragment reports ready.
     */
    override fun onReady() {
        super.onReady()
        summaryView?.onVisible()
    }

    /**
     * Switches the room to the given course, using the caller's page source rather than this
     * fragment.
     */
    override fun onIntroPageOpened(courseId: Int, from: PageSource) {
        roomViewModel.switchLive(courseId, from)
    }

    /**
     * Opens the "single_document" tab with the file name and id as arguments.
     */
    override fun onDocumentSelected(doc: LiveConvertedFile) {
        val bundle = Bundle().apply {
            this.putString("fileName", doc.fileName)
            this.putInt("fileId", doc.fileId)
        }
        handle?.openTabWithArgs("single_document", bundle)
    }

    /**
     * Switches to the column tab and reports the click through handle.
     */
    override fun onDismiss() {
        handle?.openTab("column")
        handle?.reportClick("922603190185")
    }

    /**
     * Forwards the seek position in seconds to handle.
     */
    override fun onSeek(timeSecond: Long) {
        handle?.seekTo(timeSecond)
    }

    /**
     * Opens the linked research report; nothing happens when the fragment has no activity.
     */
    override fun onLinkClicked(data: LinkData) {
        activity?.let {
            LiveRouter.getInstance().researchNavigator().goResearchReportDetail(it, data.researchReportId)
        }
    }

    override fun onEventReport(event: String, params: Map<String, String>) {
        handle?.reportEvent(event, params)
    }

    /**
     * Opens the document tab instead of reloading this one.
     */
    override fun onRefresh() {
        handle?.openTab("document")
    }

    /**
     * Opens the analyst detail page for the selected speaker id when an activity is attached.
     */
    override fun onSpeakerSelected(id: Int) {
        activity?.let {
            LiveRouter.getInstance().liveNavigator().goAnalystDetail(it, id)
        }
    }

    /**
     * Opens the "aireader" tab.
     */
    override fun onRetry() {
        handle?.openTab("aireader")
    }

    /**
     * Page and section names that identify this tab when it acts as a PageSource.
     */
    override fun getPageName(): String = "3C-RoadshowSummary"

    override fun getSectionName(): String = "Recommend"
}
