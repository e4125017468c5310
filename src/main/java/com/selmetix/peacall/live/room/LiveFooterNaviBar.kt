/*
 * Builds and runs the bottom navigation row of a live room screen. When the view is created, five
 * fixed entries are inflated into a LinearLayout, and each entry is tagged with a type string. A
 * click passes that tag to handle.openContent, and tags are also how observers and selection find
 * entries later. LiveData observers swap in enabled icons, and they put either a "control" entry
 * or an "alice" entry at index 0; each of these replaces the other. The bar hides for fullscreen
 * and max-mode events, and its bottom padding follows navigation-bar insets read from the window's
 * decor view.
 */
package com.selmetix.peacall.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.peacall.live.alice.AliceViewModel
import com.selmetix.peacall.live.chartform.ChartFormViewModel
import com.selmetix.peacall.live.detail.CommonLiveHandle
import com.selmetix.peacall.live.detail.def.LiveDetailSheetController
import com.selmetix.peacall.live.detail.hybrid.LiveContentHost
import com.selmetix.peacall.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.peacall.live.detail.ui.broadcast.BroadcastEvent
import com.selmetix.peacall.live.room.api.data.LiveFooterNavigationItem
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import image.ImageLoader

/**
 * Attach-state callbacks are used only to wait for the decor view to attach, and
 * LiveContentListener supplies the fullscreen and content-change callbacks.
 */
class LiveFooterNaviBar : BaseLiveContentFragment(), View.OnAttachStateChangeListener,
    LiveContentHost.LiveContentListener {

    companion object

    /*************************************************************************
     * Inject
     *************************************************************************/
    private val roomInfoViewModel: LiveRoomViewModel by activityViewModels()
    /**
     * All view models are activity-scoped, so this bar shares their state with any other fragment
     * of the same activity.
     */
    private val aliceViewModel: AliceViewModel by activityViewModels()
    private val aiViewModel: LiveDigestViewModel by activityViewModels()
    private val subtitleViewModel: SubtitleSearchViewModel by activityViewModels()
    val chartViewModel: ChartFormViewModel by activityViewModels()

    /**
     * API
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 处理沉浸式：decorView 已挂载则直接监听 insets，否则等待挂载
        activity?.window?.decorView?.apply {
            // Insets can only be handled on an attached decor view, so the listener is set now if
            // the decor view is already attached; otherwise onViewAttachedToWindow does it later.
            if (isAttachedToWindow) {
                attachInsetsListener(this)
            } else {
                addOnAttachStateChangeListener(this@LiveFooterNaviBar)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lib_live_fragment_live_footer_navigation, container, false)

    /**
     * The row must be rendered before the observers below act, because every icon update looks up
     * its entry by tag in the container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始创建底部导航栏，后续检查角色可能追加控制面板
        renderNavigators(createNavigationItems())

        // 观察直播间信息
        roomInfoViewModel.roomInfo.observe(viewLifecycleOwner) {
            // Null room info is ignored; this path can only add the control entry and never
            // removes it.
            if (it != null) {
                updateControlVisibility(it)
            }
        }

        // 观察Alice的icon
        aliceViewModel.getAliceIcon().observe(viewLifecycleOwner) { bitmap ->
            getAliceIcon()?.setImageBitmap(bitmap)
        }
        aliceViewModel.aliceSessionUpdate().observe(viewLifecycleOwner) { isUpdate ->
            if (isUpdate == true) {
                updateAliceIcon()
                // Clearing the flag means the LiveData holds true only once, so an observer
                // attached later does not insert Alice again.
                aliceViewModel.clearAliceSessionUpdate()
            }
        }

        // A null or empty source opens nothing, and no session opens while the fragment has no
        // activity.
        aliceViewModel.aliceClicked().observe(viewLifecycleOwner) { source ->
            if (!source.isNullOrEmpty()) {
                activity?.let { fragmentActivity ->
                    aliceViewModel.openAliceSession(fragmentActivity, source)
                }
            }
        }

        // AI摘要标志大于128时切换图标
        aiViewModel.digestFlags.observe(viewLifecycleOwner) {
            // The check is strictly greater than 128, so a value of 129 enables the icon and a
            // value of 128 does not.
            if (it != null && it > 128) {
                updateAiReaderIcon()
            }
        }

        // 观察字幕数据，非空时切换图标
        subtitleViewModel.getCurrentSubtitle().observe(viewLifecycleOwner) {
            // The icon is switched only when the current subtitle exists and has at least one
            // item.
            if (!it?.items.isNullOrEmpty()) {
                updateSubtitleIcon()
            }
        }

        // AiData标志大于128时切换图标
        chartViewModel.featureFlags().observe(viewLifecycleOwner) {
            if (it != null && it > 128) {
                updateAiDataIcon()
            }
        }

        ((handle as? CommonLiveHandle)?.view as? LiveDetailSheetController)
            ?.bottomSheetController?.sheetManager?.addListener(this)

        // Registering here lets the @Receiver method get BroadcastEvent while the view exists;
        // onDestroyView unregisters it.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ((handle as? CommonLiveHandle)?.view as? LiveDetailSheetController)
            ?.bottomSheetController?.sheetManager?.removeListener(this)

        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread lets the handler change view visibility directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onLiveBroadcastMaxModeEvent(event: BroadcastEvent) {
        // In max mode the whole bar is GONE, so it takes no layout space.
        view?.visibility = if (event.maxMode) View.GONE else View.VISIBLE
    }

    override fun onViewAttachedToWindow(v: View) {
        attachInsetsListener(v)
        // The attach listener is removed after the first attach, so the insets listener is set
        // only once.
        activity?.window?.decorView?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // ignore
    }

    /**
     * 底部导航栏根据是否是全屏动态隐藏
     */
    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        // This hides the bar the same way the max-mode event does. Whichever of the two callbacks
        // runs last decides the visibility.
        view?.visibility = if (full) View.GONE else View.VISIBLE
    }

    /**
     * Exactly the entries whose tag equals the opened path are selected. When info is null, every
     * tagged entry is deselected.
     */
    override fun onContentChanged(info: LiveContentOpenInfo?) {
        // 更新选中状态
        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return
        val childCount = container.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                child.isSelected = child.tag == info?.path
            }
        }
    }

    /**
     * 更新AI摘要图标
     */
    fun updateAiReaderIcon() {
        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return

        // If no entry has this tag, findViewWithTag returns null and nothing changes.
        container.findViewWithTag<View>("aireader")?.let { view ->
            view.findViewById<ImageView>(R.id.navi_item_icon)
                .setImageResource(R.drawable.lib_live_selector_detail_navi_summary)
            // The label moves from the flat color_c5 set at render time to a selector color list,
            // so it can show selected and pressed states.
            view.findViewById<TextView>(R.id.navi_item_label).setTextColor(
                ContextCompat.getColorStateList(
                    view.context, R.color.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    /**
     * 更新AiData图标
     */
    fun updateAiDataIcon() {
        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return

        container.findViewWithTag<View>("AIData")?.let { view ->
            view.findViewById<ImageView>(R.id.navi_item_icon)
                .setImageResource(R.drawable.lib_live_selector_detail_navi_swift_data)
            view.findViewById<TextView>(R.id.navi_item_label).setTextColor(
                ContextCompat.getColorStateList(
                    view.context, R.color.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    /**
     * 更新字幕图标
     */
    fun updateSubtitleIcon() {
        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return

        container.findViewWithTag<View>("AISubTitles")?.let { view ->
            view.findViewById<ImageView>(R.id.navi_item_icon)
                .setImageResource(R.drawable.lib_live_selector_detail_navi_subtitle)
            view.findViewById<TextView>(R.id.navi_item_label).setTextColor(
                ContextCompat.getColorStateList(
                    view.context, R.color.lib_live_selector_color_foot_navi
                )
            )
        }
    }

    /**
     * 获取Alice的Icon
     */
    fun getAliceIcon(): ImageView? {
        // alice_icon exists only inside the inflated Alice entry, so this returns null until
        // updateAliceIcon has added it. Until then, the bitmap observer has nothing to update.
        return view?.findViewById<View>(R.id.live_bottom_navi_container)
            ?.findViewById<ImageView>(R.id.alice_icon)
    }

    // 更新Alice入口
    fun updateAliceIcon() {
        val roomInfo = roomInfoViewModel.roomInfo.value
        // 状态为1或2且具有发言权限时显示控制入口，跳过Alice
        if (roomInfo != null) {
            val liveState = roomInfo.liveMeta?.liveInfo?.currentState
            // This is the same condition as in updateControlVisibility, so Alice is never added
            // while the control entry should be shown. When room info is null, the check is
            // skipped and Alice is added.
            if ((liveState == 1 || liveState == 2) && roomInfo.isSpeakerRole && !roomInfo.isFakeSpeakRole) {
                return
            }
        }

        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return

        if (container.childCount > 0) {
            val firstItem = container.getChildAt(0)
            // Index 0 is the single slot shared by Alice and control. A control entry there is
            // removed, and an Alice entry there ends the call so that no duplicate is added.
            if (firstItem.tag == "control") {
                // 移除控制按钮
                container.removeView(firstItem)
            } else if (firstItem.tag == "alice") {
                // 已经添加过，则跳过添加
                return
            }
        }

        val aliceItem = LayoutInflater.from(container.context)
            .inflate(R.layout.lib_live_item_footer_navi_alice, container, false)
        aliceItem.tag = "alice"

        val aliceIv = aliceItem.findViewById<ImageView>(R.id.alice_icon)
        // 优先使用之前保存的Bitmap，如果还没有为空，先显示默认的
        val icon = aliceViewModel.getAliceIcon().value
        // A bitmap already delivered by the view model is used first. Otherwise the bundled
        // default drawable is loaded through ImageLoader.loadRound with 4.0f.
        if (icon != null) {
            aliceIv.setImageBitmap(icon)
        } else {
            ImageLoader.loadRound(aliceIv, 4.0f, R.drawable.lib_live_alice_icon)
        }

        // Only the icon view is clickable here, not the whole entry, and it always opens "alice".
        aliceIv?.setOnClickListener { view ->
            handle?.openContent("alice")
        }

        // 添加到容器中
        container.addView(aliceItem, 0)
    }

    /**
     * This mirrors updateAliceIcon: an Alice entry at index 0 is removed, an existing control
     * entry ends the call, and otherwise control is inserted ahead of the five fixed entries.
     */
    fun addControlItem() {
        val controlItem = LiveFooterNavigationItem().apply {
            nameResId = R.string.rtc_live_bottom_control
            iconResId = R.drawable.lib_live_selector_detail_navi_control
            naviType = "control"
        }
        // 移除原来的
        val container = view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container) ?: return

        if (container.childCount > 0) {
            val firstItem = container.getChildAt(0)
            if (firstItem.tag == "alice") {
                // 移除Alice按钮
                container.removeView(firstItem)
            } else if (firstItem.tag == "control") {
                // 已经添加过
                return
            }
        }

        LayoutInflater.from(container.context).inflate(
            R.layout.lib_live_item_live_foot_navi, container, false
        ).let { navItem ->
            navItem.findViewById<TextView>(R.id.navi_item_label)?.let {
                it.setTextColor(
                    ContextCompat.getColorStateList(it.context, controlItem.colorResId)
                )
                it.setText(controlItem.nameResId)
            }
            navItem.findViewById<ImageView>(R.id.navi_item_icon)?.apply {
                setImageResource(controlItem.iconResId)
            }
            // The tag "control" serves both for selection in onContentChanged and as the
            // openContent argument.
            navItem.tag = controlItem.naviType
            // The handler reads the tag at click time, so it opens whatever type the view is
            // tagged with when clicked.
            navItem.setOnClickListener { view ->
                // 根据tag来处理具体逻辑
                (view.tag as? String)?.let { navigationType ->
                    handle?.openContent(navigationType)
                }
            }
            // 添加到容器中
            container.addView(navItem, 0)
        }
    }

    fun updateControlVisibility(roomInfo: LiveRoomInfo) {
        val liveRoom = roomInfo.liveMeta ?: return
        // A missing state becomes 0, which fails the 1-or-2 check, so no control entry is added.
        val liveState = liveRoom.liveInfo?.currentState ?: 0
        // 直播状态为1或2，并且具有发言权限才显示
        if (
            (liveState == 1 || liveState == 2)
            && roomInfo.isSpeakerRole && !roomInfo.isFakeSpeakRole) {
            addControlItem()
        }
    }

    /**
     * A view holds a single window-insets listener, so this replaces any listener already set on
     * the decor view.
     */
    fun attachInsetsListener(decor: View) {
        // 处理底部导航栏边距
        ViewCompat.setOnApplyWindowInsetsListener(decor) { _, windowInsets ->
            val displayHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                .run { bottom - top }
            // The height is the navigation-bar inset's bottom minus its top; for example, 48 minus
            // 0 gives 48 px of bottom padding. A result of zero or less leaves the previous
            // padding as it was.
            if (displayHeight > 0) {
                view?.setPadding(0, 0, 0, displayHeight)
            }

            // The insets are returned unchanged rather than consumed.
            windowInsets
        }
    }

    /**
     * The order here is the on-screen order, from left to right. The first three entries start
     * with disabled icons and color_c5 until their observers switch them. The comment entry sets
     * no colorResId, so it keeps the LiveFooterNavigationItem default.
     */
    private fun createNavigationItems(): List<LiveFooterNavigationItem> = mutableListOf<LiveFooterNavigationItem>().apply {
        // ai摘要
        add(LiveFooterNavigationItem().apply {
            nameResId = R.string.lib_live_detail_label_ai_reader
            iconResId = R.drawable.lib_live_detail_navi_summary_disable
            naviType = "aireader"
            colorResId = R.color.color_c5
        })

        // 字幕
        add(LiveFooterNavigationItem().apply {
            nameResId = R.string.rtc_live_bottom_subtitle
            iconResId = R.drawable.lib_live_detail_navi_subtitle_disable
            naviType = "AISubTitles"
            colorResId = R.color.color_c5
        })

        // AiData
        add(LiveFooterNavigationItem().apply {
            nameResId = R.string.rtc_live_bottom_swift_data
            iconResId = R.drawable.lib_live_detail_navi_swift_data_disable
            naviType = "AIData"
            colorResId = R.color.color_c5
        })

        // 评论互动入口
        add(LiveFooterNavigationItem().apply {
            nameResId = R.string.rtc_live_bottom_chat
            iconResId = R.drawable.lib_live_selector_detail_navi_comment
            naviType = "comment"
        })

        // 分享
        add(LiveFooterNavigationItem().apply {
            nameResId = R.string.rtc_share
            iconResId = R.drawable.lib_live_selector_detail_navi_share
            colorResId = R.color.lib_live_selector_color_foot_navi_press
            naviType = "share"
        })
    }

    private fun renderNavigators(navigators: List<LiveFooterNavigationItem>) {
        // removeAllViews also drops any Alice or control entry. It is safe here only because this
        // runs in onViewCreated, before either entry can be inserted.
        view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container)?.let {
            // 清理旧的
            it.removeAllViews()

            // 添加新的
            val inflater = LayoutInflater.from(it.context)
            // Entries are appended in list order, after whatever index-0 entry is added later.
            navigators.forEach { navigationItem ->
                inflater.inflate(R.layout.lib_live_item_live_foot_navi, it, false).let { navItem ->
                    navItem.findViewById<TextView>(R.id.navi_item_label)?.let { label ->
                        label.setTextColor(
                            ContextCompat.getColorStateList(label.context, navigationItem.colorResId)
                        )
                        label.setText(navigationItem.nameResId)
                    }
                    navItem.findViewById<ImageView>(R.id.navi_item_icon)
                        ?.setImageResource(navigationItem.iconResId)
                    // The tag carries the naviType string, and onContentChanged and the update
                    // methods match entries against it.
                    navItem.tag = navigationItem.naviType
                    navItem.setOnClickListener { view ->
                        // 根据tag来处理具体逻辑
                        (view.tag as? String)?.let { navigationType ->
                            handle?.openContent(navigationType)
                        }
                    }
                    // 添加到容器中
                    it.addView(navItem)
                }
            }
        }
    }
}
