/*
 * Hosts a bottom sheet built on ActionSheet that shows one of several live-room panels as a child
 * fragment, and lets the user resize the sheet by dragging or tapping its drag area. showContent
 * and showContentFragment pick the panel by a string type and swap it into sheet_content. The type
 * and extras are kept in the fragment arguments so onViewCreated and onStart can replay them.
 * Touches on the drag area feed a GestureDetector whose scroll and fling callbacks only record a
 * pending Runnable; that Runnable runs on ACTION_UP and animates the height between the stored
 * content height and the height of the activity view the sheet attaches to. dragState records
 * which of the two heights is current and is shared by the gestures, the animations,
 * updateContentHeight and onDismiss, while a shared preference flag carries the last size over to
 * the next sheet created.
 */
package com.selmetix.peacall.live.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import log.Logger

import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.peacall.live.alice.AliceFragmentFactory
import com.selmetix.peacall.live.alice.LiveAliceFragment
import com.selmetix.peacall.live.chapter.LiveChapterFragment
import com.selmetix.peacall.live.chartform.AiLiveChartFormFragment
import com.selmetix.peacall.live.chat.LiveChatFragment
import com.selmetix.peacall.live.document.LiveDocumentContentFragment
import com.selmetix.peacall.live.qa.LiveQaFragment
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveAiSummaryFragment
import com.selmetix.peacall.live.room.ui.bottom.column.LiveColumnDetailFragmentV2
import com.selmetix.peacall.live.room.ui.bottom.control.LiveControlBottomFragment
import com.selmetix.peacall.live.room.ui.bottom.document.LiveBottomDocumentFragment
import com.selmetix.peacall.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

import res.R

import utils.SpHelper

import kotlin.math.abs

open class LiveBottomContentSheet : ActionSheet() {

    companion object {

        private const val TAG = "Live/LiveBottomContentSheet"
        private const val HEIGHT_KEY = "content_height"
        private const val TYPE_KEY = "content_type"

        /**
         * In STATE_COLLAPSED the height is contentHeight, and in STATE_EXPANDED it is the attached
         * activity view's height. STATE_DISMISS is set after dismissal and matches no branch in
         * the tap handler, the drag actions or updateContentHeight, so they then do nothing.
         */
        private const val STATE_DISMISS = -1
        private const val STATE_COLLAPSED = 0
        private const val STATE_EXPANDED = 1

    }

    private inner class DragGestureListener : SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // dy is measured from the gesture's first down event, not from the previous step, so
            // it grows over a drag, and a missing e1 counts as rawY 0. Example: down at rawY 900
            // and the current point at 700 give dy -200, which is past the paging slop and records
            // a drag-up.
            val dy = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(dy) > touchSlop) {
                if (dy > 0) {
                    onDragDown()
                } else {
                    onDragUp()
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Same test as onFling. onScroll fires many times per drag, so the pending action is
         * overwritten each time and the last direction seen past the slop before the finger lifts
         * wins.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val dy = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(dy) > touchSlop) {
                if (dy > 0) {
                    onDragDown()
                } else {
                    onDragUp()
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * A tap toggles the size: collapsed grows the sheet and expanded shrinks it, with no
         * dismiss. It runs at once, not on ACTION_UP, and skips the one-second gap used for drags.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger.info(TAG, "drag onSingleTapConfirmed _state $dragState")
            when (dragState) {
                STATE_COLLAPSED -> dragUpAction.run()
                STATE_EXPANDED -> dragDownAction.run()
            }
            return true
        }
    }

    /**
     * Evaluated once, on first use, and cached. If the activity is missing at that moment or is
     * not a SessionProvider, host stays null for this fragment and report events are skipped.
     */
    private val hostLazy = lazy {
        val session = (activity as? SessionProvider)
        session?.getSession()
    }

    private val host by hostLazy

    /**
     * Writes the key read in onCreateView, so the next sheet opens at this size. The animations
     * call these only when they end.
     */
    fun saveExpanded() {
        SpHelper.getInstance().putBoolean("sheet_state_expend", true)
    }

    fun saveCollapsed() {
        SpHelper.getInstance().putBoolean("sheet_state_expend", false)
    }

    /**
     * Returns null without an activity or a matching view. It returns 0 before that view is laid
     * out, which onCreateView treats as unknown.
     */
    private fun getActivityContentHeight(): Int? {
        return activity?.findViewById<View>(attachContentId())?.height
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so WRAP_CONTENT is used only when there are no
     * arguments at all.
     */
    private val contentHeight: Int
        get() = arguments?.getInt(HEIGHT_KEY) ?: WRAP_CONTENT

    /**
     * Grows the sheet only from the collapsed state.
     */
    private val dragUpAction = Runnable {
        if (dragState == STATE_COLLAPSED) {
            animateCollapse()
        }
    }

    /**
     * From expanded it shrinks back to contentHeight; from collapsed a downward drag dismisses the
     * sheet.
     */
    private val dragDownAction = Runnable {
        when (dragState) {
            STATE_EXPANDED -> {
                animateExpand()
            }
            STATE_COLLAPSED -> {
                dismiss()
            }
        }
    }

    private val gestureListener = DragGestureListener()
    /**
     * Lazy because the context is only available once the fragment is attached.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, gestureListener)
    }

    /**
     * Set during a gesture and consumed on ACTION_UP, so each drag triggers at most one resize or
     * dismiss.
     */
    private var pendingDragAction: Runnable? = null
    /**
     * Time of the last drag action that ran; onDragUp and onDragDown ignore gestures within 1000
     * ms of it, which stops a new drag from queueing another action while the 200 ms animation
     * plays.
     */
    private var lastDragTimeMillis = 0L

    /**
     * An empty type reaches the else branch of showContentFragment, which blanks the label and
     * adds no fragment.
     */
    fun getContentType(): String {
        return arguments?.getString(TYPE_KEY) ?: ""
    }

    /**
     * Both values go into arguments first, so onStart and onViewCreated can replay them; with null
     * arguments nothing is stored. When the view is not yet created, nothing is flagged, because
     * onViewCreated shows the stored type anyway.
     */
    fun showContent(type: String, extras: Bundle?) {
        arguments?.putString(TYPE_KEY, type)
        arguments?.putBundle("content_extras", extras)
        if (isActive()) {
            showContentFragment(type, extras)
        } else if (view != null) {
            // The view exists but the fragment is below STARTED, so the swap waits for onStart.
            pendingContent = true
        }
    }

    /**
     * True only between a deferred showContent call and the next onStart.
     */
    private var pendingContent = false

    override fun onStart() {
        super.onStart()
        if (pendingContent && view != null) {
            pendingContent = false
            showContentFragment(getContentType(), arguments?.getBundle("content_extras"))
        }
    }

    /**
     * @param type 可以选择显示的类型：
     *
     * 章节: chapters
     * 文档资料: document
     * 单独资料：single_document
     * 聊天: comment
     * 字幕: AISubTitles
     * 控制: control
     * 大数据: swift_data
     * 问答: q&a
     * AI摘要:ai_summary
     * Alice数字人:alice
     * 专栏: column
     */
    fun showContentFragment(type: String?, extras: Bundle?) {
        // Each branch sets the header label and builds the panel, and some also send a report
        // event through host.
        var fg: Fragment? = null
        when (type) {
            "chapters" -> {
                host?.reportEvent("922603190595")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_chapters)
                fg = LiveChapterFragment()
            }

            "document" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.lib_live_detail_label_document)
                fg = LiveBottomDocumentFragment()
            }

            "comment" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_chat)
                fg = LiveChatFragment()
            }

            "AISubTitles" -> {
                host?.reportEvent("922603190556")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.lib_live_content_title_subtitle)
                fg = LiveAISubtitleFragment()
            }

            "ai_summary" -> {
                host?.reportEvent("922603190581")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.lib_live_content_title_ai_summary)
                fg = LiveAiSummaryFragment()
            }

            "control" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_control)
                fg = LiveControlBottomFragment()
            }
            "swift_data" -> {
                host?.reportEvent("922603190597")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_swift_data)
                fg = AiLiveChartFormFragment()
            }
            "q&a" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_qa)
                fg = LiveQaFragment()
            }
            "column" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.string_column)
                fg = LiveColumnDetailFragmentV2()
            }
            "alice" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.lib_active_w3c_alice)
                fg = LiveAliceFragment()
            }
            "open" -> {
                host?.reportEvent("922603190598")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.rtc_live_bottom_open)
                fg = AliceFragmentFactory.create()
            }

            "single_document" -> {
                // Uses the file name from extras as the label and falls back to the generic
                // document label when it is missing or empty.
                var label = extras?.getString("fileName")
                if (label.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.bottom_sheet_label)?.setText(R.string.lib_live_detail_label_document)
                } else {
                    view?.findViewById<TextView>(R.id.bottom_sheet_label)?.text = label
                }
                fg = LiveDocumentContentFragment()
            }
            else -> {
                // An unknown type only clears the label; any panel already in sheet_content stays.
                view?.findViewById<TextView>(R.id.bottom_sheet_label)?.text = ""
            }
        }
        // Non-null extras become the child's arguments, and the type doubles as the fragment tag,
        // so a later call with another type replaces the previous panel.
        fg?.let {
            if (extras != null) it.arguments = extras
            childFragmentManager.beginTransaction()
                .replace(R.id.sheet_content, it, type)
                .commit()
        }
    }

    /**
     * Uses the larger paging slop, so small jitters on the handle do not count as drags; context!!
     * requires the fragment to be attached at the first gesture.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context!!).scaledPagingTouchSlop
    }

    private var dragState = STATE_COLLAPSED

    override fun attachContentId(): Int {
        return R.id.bottom_content
    }

    override fun getSheetContent(): ViewGroup {
        return view as ViewGroup
    }

    /**
     * The layout is inflated in onCreateView, so there is nothing to build here.
     */
    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = inflater.inflate(R.layout.lib_live_sheet_live_content, container, false)
        // The preference defaults to true, so a first-time sheet tries to open at full height.
        val expand = SpHelper.getInstance().getBoolean("sheet_state_expend", true)
        content.layoutParams?.let {
            val h = if (expand) {
                val activityHeight = getActivityContentHeight() ?: 0
                // The attached view has not been measured yet, so the sheet starts at
                // contentHeight and the state is collapsed.
                if (activityHeight == 0) {
                    dragState = STATE_COLLAPSED
                    contentHeight
                } else {
                    // The arrow starts flipped to match the expanded state, as the end of
                    // animateCollapse would leave it.
                    content.findViewById<View>(R.id.bottom_sheet_expend)?.rotation = 180f
                    dragState = STATE_EXPANDED
                    activityHeight
                }
            } else {
                contentHeight
            }
            it.height = h
            content.layoutParams = it
        }
        // The view is returned invisible.
        content.visibility = View.INVISIBLE
        return content
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val view = this.view
        view?.findViewById<ImageView>(R.id.bottom_sheet_dismiss_icon)?.setOnClickListener {
            dismiss()
        }
        val dragArea = view?.findViewById<ConstraintLayout>(R.id.drag_area)
        // drag logic
        dragArea?.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            // Runs the action recorded during the gesture, stamps the time for the one-second gap,
            // and clears it so it runs only once.
            if (event.action == MotionEvent.ACTION_UP) {
                Logger.info(TAG, "setOnTouchListener ACTION_UP")
                pendingDragAction?.let {
                    it.run()
                    lastDragTimeMillis = System.currentTimeMillis()
                    pendingDragAction = null
                }
            }
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // this listener and the detector.
            true
        }

        // content logic
        val type = getContentType()
        val extras = arguments?.getBundle("content_extras")
        // The content is shown directly here, so any deferred request is already handled.
        pendingContent = false
        showContentFragment(type, extras)
    }

    /**
     * The height is always stored, but it is applied only while collapsed. When expanded, the new
     * value takes effect at the next shrink, and after dismissal it is not applied.
     */
    fun updateContentHeight(newHeight: Int) {
        arguments?.putInt(HEIGHT_KEY, newHeight)

        if (dragState == STATE_COLLAPSED) {
            view?.let {
                Logger.debug(TAG, "updateContentHeight view is created")
                // Posted so the change runs on the view's message queue, after the current call
                // returns.
                it.post { it.applyHeight(newHeight) }
            } ?: Logger.debug(TAG, "updateContentHeight view is not created")
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dragState = STATE_DISMISS
    }

    /**
     * Grows the sheet from contentHeight to the attached activity view's height and flips the
     * arrow from 0 to 180 degrees. Example: 600 to 1800 px over 200 ms, halfway near 1200 px and
     * 90 degrees.
     */
    private fun animateCollapse() {
        view?.let { contentView ->
            val expend = contentView.findViewById<View>(R.id.bottom_sheet_expend)
            val activityContent = (activity ?: return@let)
                .findViewById<View>(attachContentId())
                ?: return@let
            ValueAnimator.ofInt(contentHeight, activityContent.height).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListener {
                    override fun onAnimationStart(animatior: Animator) {}
                    override fun onAnimationEnd(animatior: Animator) {
                        // At the end the fixed pixel height becomes MATCH_PARENT, so the sheet
                        // keeps filling its parent if that view later changes size.
                        view?.layoutParams?.let {
                            it.height = MATCH_PARENT
                            view?.layoutParams = it
                        }
                        saveExpanded()
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                addUpdateListener { animator ->
                    (animator.animatedValue as? Int)?.let {
                        view?.layoutParams?.let { params ->
                            params.height = it
                            view?.requestLayout()
                        }
                    }
                    expend?.rotation = 180f * animator.animatedFraction
                    Logger.debug(TAG, "animator value: ${animator.animatedValue}")
                }
            }.start()
        }
        // Set at once, before the animation finishes, so a tap or drag during it already sees the
        // new state.
        dragState = STATE_EXPANDED
    }

    /**
     * Shrinks from the view's current measured height back to contentHeight and rotates the arrow
     * from 180 back to 0.
     */
    private fun animateExpand() {
        view?.let { contentView ->
            val expend = contentView.findViewById<View>(R.id.bottom_sheet_expend)
            ValueAnimator.ofInt(contentView.height, contentHeight).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListener {
                    override fun onAnimationStart(animatior: Animator) {}
                    override fun onAnimationEnd(animatior: Animator) {
                        view?.layoutParams?.let {
                            it.height = contentHeight
                            view?.layoutParams = it
                        }
                        saveCollapsed()
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                addUpdateListener { animator ->
                    (animator.animatedValue as? Int)?.let {
                        view?.layoutParams?.let { params ->
                            params.height = it
                            view?.requestLayout()
                        }
                    }
                    // The reverse of the rotation in animateCollapse, so the arrow reaches 0 when
                    // the height reaches contentHeight.
                    expend?.rotation = 180f * (1 - animator.animatedFraction)
                    Logger.debug(TAG, "animator value: ${animator.animatedValue}")
                }
            }.start()
        }
        // Also set before the animation ends.
        dragState = STATE_COLLAPSED
    }

    /**
     * The sheet is hidden in landscape and shown again in any other orientation, without changing
     * dragState or the stored height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.visibility = when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * STARTED or RESUMED, which is when a child fragment transaction is committed here straight
     * away.
     */
    private fun isActive(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun onDragUp() {
        Logger.debug(TAG, "onDragUp")
        // Only records the action; ACTION_UP runs it.
        if (System.currentTimeMillis() - lastDragTimeMillis > 1000) {
            pendingDragAction = dragUpAction
        }
    }

    private fun onDragDown() {
        Logger.debug(TAG, "onDragDown")
        if (System.currentTimeMillis() - lastDragTimeMillis > 1000) {
            pendingDragAction = dragDownAction
        }
    }

}

/**
 * Reassigning layoutParams makes the view request a new layout, which writing the height field
 * alone would not.
 */
private fun View.applyHeight(newHeight: Int) {
    layoutParams?.let {
        it.height = newHeight
        layoutParams = it
    }
}
