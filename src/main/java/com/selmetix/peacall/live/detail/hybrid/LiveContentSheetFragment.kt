/*
 * Hosts a bottom sheet that receives attached content and moves its height between a content
 * height and the full height of a host container. Touches on the drag area go to a
 * GestureDetector, whose listener records a pending expand or toggle action that runs on
 * ACTION_UP, while single taps act at once. Height changes run through ValueAnimators that rewrite
 * layout params, and the state field plus the expand icon's rotation (180° expanded, 0° normal)
 * track the result. The expanded flag is saved in SpHelper and broadcast over MessageChannel, so
 * sheets with a different content path take the same height. The view starts invisible and is
 * shown by showSheet on first resume or when unhidden.
 */
package com.selmetix.peacall.live.detail.hybrid

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout

import logging.Logger2

import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.peacall.live.room.BaseLiveContentFragment

import utils.SpHelper

import events.ExpendChangeEvent

import kotlin.math.abs

/**
 * 底部抽屉容器。
 */
abstract class LiveContentSheetFragment : BaseLiveContentFragment() {
    /**
     * Wheter or not content sheet is expanded.
     */
    private var state = STATE_NORMAL

    /**
     * If you need a sheet enter animation, use the method [markPendingEnter] as much as possible.
     */
    private var pendingEnter = false

    /**
     * Time the last pending action ran. Drags within 1000 ms of it record nothing, so a gesture
     * right after an action cannot trigger a second one.
     */
    private var lastDragTime = 0L
    /**
     * Action picked by the latest scroll or fling of the current gesture. Later events overwrite
     * it, ACTION_UP runs it once and ACTION_CANCEL drops it.
     */
    private var pendingAction: Runnable? = null

    /**
     * Sheet Host activity参数
     */
    private var sheetHost: LiveContentHost? = null

    /**
     * Cleared by the first onResume, so later resumes don't replay showSheet or its enter
     * animation.
     */
    private var firstResume = true

    /**
     * Renames the JVM getter so it does not clash with the explicit getGestureDetector() method,
     * which would have the same signature.
     */
    @get:JvmName("sheetGestureDetector")
    private val gestureDetector by lazy {
        // Lazy, so gestureListener, declared further down, is already set when the detector is
        // first built.
        GestureDetector(context, gestureListener)
    }

    private val touchSlop by lazy {
        // context!! throws if this is first read while the fragment has no context. It is read
        // through getTouchSlopValue.
        ViewConfiguration.get(context!!).scaledPagingTouchSlop
    }

    private val gestureListener = SheetGestureListener()
    /**
     * Kept as fields so pendingAction and the tap handler reuse the same instances.
     */
    private val toggleAction = Runnable { toggleSheet() }
    private val expandAction = Runnable { expandSheet() }

    // ---------- Abstract ----------
    abstract fun attachContent(containerId: Int)

    // ---------- Open ----------
    @CallSuper
    open fun onSheetExpanded() {
        // Saves the flag that onCreateView reads for the next sheet, then broadcasts it with this
        // sheet's path. A sheet with no content path skips the broadcast.
        SpHelper.getInstance().putBoolean(SP_STATE_EXPEND_KEY, true)
        getContentPath()?.let { MessageChannel.getDefault().post(ExpendChangeEvent(it, true)) }
    }

    @CallSuper
    open fun onSheetCollapsed() {
        // Mirrors onSheetExpanded with false, so the next sheet created starts at its content
        // height.
        SpHelper.getInstance().putBoolean(SP_STATE_EXPEND_KEY, false)
        getContentPath()?.let { MessageChannel.getDefault().post(ExpendChangeEvent(it, false)) }
    }

    open fun getLayoutResId(): Int = res.R.layout.lib_live_sheet_live_content

    open fun initViews(view: View, savedInstanceState: Bundle?) {
        // Content is attached before the title and listeners are set. The title argument is
        // optional, and the layout's own label stays when it is missing.
        attachContent(res.R.id.sheet_content)
        val title = arguments?.getString("content_title")
        if (title != null) {
            this.view?.findViewById<TextView>(res.R.id.bottom_sheet_label)?.text = title
        }
        this.view?.findViewById<ConstraintLayout>(res.R.id.drag_area)?.apply {
            // Returning true consumes every event on the drag area, so the detector gets the whole
            // stream it needs to tell taps from scrolls.
            setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                when (event.action) {
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture drops the drag's pending action instead of running
                        // it.
                        pendingAction = null
                    }
                    MotionEvent.ACTION_UP -> {
                        Logger2.log(TAG, "setOnTouchListener ACTION_UP")
                        runPendingAction()
                    }
                }
                true
            }
        }
        this.view?.findViewById<ImageView>(res.R.id.bottom_sheet_dismiss_icon)?.setOnClickListener {
            animateQuit()
        }
    }

    /**
     * Quit animation, bottom to down.
     */
    open fun quitAnimation(): Animation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f)

    open fun enterAnimation(): Animation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f)

    // ---------- Getter ----------

    fun getContentPath(): String? {
        return arguments?.getString("content_path")
    }

    fun getTouchSlopValue(): Int {
        return touchSlop
    }

    /**
     * Returns -1 with no host, and null when the activity or the container view is missing.
     * onCreateView treats null as 0.
     */
    fun getInitialHeight(): Int? {
        val host = sheetHost ?: return -1
        return activity?.findViewById<View>(host.getContainerId())?.height
    }

    private fun getContentHeight(): Int {
        // Bundle.getInt yields 0 for a missing key, so WRAP_CONTENT is used only when there are no
        // arguments at all.
        return arguments?.getInt("content_height") ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun getGestureDetector(): GestureDetector {
        return gestureDetector
    }

    // ---------- Setter ----------
    fun setSheetHost(m: LiveContentHost) {
        this.sheetHost = m
    }

    // ---------- Public ----------
    /**
     * Mark wheter or not has pending animation.
     */
    fun markPendingEnter() {
        pendingEnter = true
    }

    /**
     * pendingEnter is used up here, so one markPendingEnter call affects only the next show.
     * Otherwise the view simply becomes visible.
     */
    fun showSheet() {
        if (pendingEnter) {
            pendingEnter = false
            animateEnter()
        } else {
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * Plays the enter animation if the sheet is not visible yet.
     */
    fun animateEnter() {
        val container = view ?: return
        // A sheet that is already visible gets no animation. Otherwise it slides up by its own
        // height over 250 ms with deceleration.
        if (container.visibility != View.VISIBLE) {
            val enterAnim = enterAnimation()
            val duration = 250L
            enterAnim.duration = duration
            enterAnim.setInterpolator(container.context, android.R.anim.decelerate_interpolator)
            container.animation = enterAnim
            container.visibility = View.VISIBLE
        }
    }

    fun requestAnimateExpand() {
        // Both request methods defer the animation through handle's post and do nothing when
        // handle is null.
        handle?.post(Runnable { animateExpand() })
    }

    fun requestAnimateToParentHeight() {
        handle?.post(Runnable { animateToParentHeight() })
    }

    fun animateQuit() {
        val container = view ?: return

        // Slides down by the view's own height over 150 ms. The view is set INVISIBLE as soon as
        // the animation is attached, while hiding the fragment and closing the host wait for
        // onAnimationEnd.
        val animation = quitAnimation()
        val duration = 150L
        animation.duration = duration
        animation.setInterpolator(container.context, android.R.anim.accelerate_interpolator)
        animation.setAnimationListener(object  : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // commitAllowingStateLoss lets the hide go through even if state was saved before
                // the animation ended.
                parentFragmentManager
                    .beginTransaction()
                    .hide(this@LiveContentSheetFragment)
                    .commitAllowingStateLoss()
                sheetHost?.close()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        container.animation = animation
        container.visibility = View.INVISIBLE
    }

    /**
     * Shrinks the sheet from its current height to the content height. For example, from 1200 to
     * 600 px over 200 ms, the icon turns from 180° through 90° at halfway to 0°.
     */
    fun animateExpand() {
        view?.apply {
            val iconView = findViewById<View>(res.R.id.bottom_sheet_expend)

            val containerHeight = height
            val contentHeight = getContentHeight()

            ValueAnimator.ofInt(containerHeight, contentHeight).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view?.apply {
                            layoutParams?.let {
                                // Sets the exact content height at the end, then reports the
                                // collapse, which saves and broadcasts it.
                                it.height = getContentHeight()
                                layoutParams = it
                            }
                        }
                        onSheetCollapsed()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                addUpdateListener {
                    val animationValue = it.animatedValue as? Int
                    animationValue?.let { v ->
                        view?.apply {
                            layoutParams?.let { p ->
                                p.height = v
                                view?.requestLayout()
                            }
                        }
                    }
                    iconView?.rotation = 180f * (1 - it.animatedFraction)
                    Logger2.d(TAG, "animator value: ${it.animatedValue}")
                }
                start()
            }
        }

        // state changes when the animation starts, not when it ends, so a tap during the 200 ms
        // already sees the new state.
        state = STATE_NORMAL
    }

    /**
     * Grows the sheet from its content height to the height of the host container.
     */
    fun animateToParentHeight() {
        view?.apply {
            val iconView = findViewById<View>(res.R.id.bottom_sheet_expend)
            val parentView = sheetHost?.let { activity?.findViewById<View>(it.getContainerId()) }
            if (parentView != null) {
                val contentHeight = getContentHeight()
                // Starts from the content height, not the current height. With content 600 and
                // container 1200 it grows 600→1200 and turns the icon 0°→180°.
                ValueAnimator.ofInt(contentHeight, parentView.height).apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            view?.apply {
                                layoutParams?.let {
                                    // -1 is MATCH_PARENT, so afterwards the sheet follows the
                                    // container instead of keeping a fixed pixel height.
                                    it.height = -1
                                    layoutParams = it
                                }
                            }
                            onSheetExpanded()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    addUpdateListener {
                        val animationValue = it.animatedValue as? Int
                        animationValue?.let { v ->
                            view?.apply {
                                layoutParams?.let { p ->
                                    p.height = v
                                    view?.requestLayout()
                                }
                            }
                        }
                        iconView?.rotation = 180f * it.animatedFraction
                        Logger2.d(TAG, "animator value: ${it.animatedValue}")
                    }
                    start()
                }
            }
        }

        state = STATE_EXPANDED
    }

    fun runPendingAction() {
        // Inside the block, the bare run() calls the Runnable itself. The timestamp and clearing
        // happen only when an action was pending.
        pendingAction?.run {
            run()
            lastDragTime = System.currentTimeMillis()
            pendingAction = null
        }
    }

    // ---------- Override ----------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(getLayoutResId(), container, false)
        @Suppress("LocalVariableName")
        val _expend = SpHelper.getInstance().getBoolean(SP_STATE_EXPEND_KEY, true)
        v.apply {
            layoutParams?.also {
                if (_expend) {
                    // With the flag set and a container 1200 px high, the sheet gets 1200 px,
                    // state expanded and icon 180°. A container of height 0 or a missing container
                    // gives the content height and normal state. No host gives -1, which is
                    // MATCH_PARENT with expanded state.
                    val initialHeight = getInitialHeight() ?: 0
                    if (initialHeight == 0) {
                        state = STATE_NORMAL
                        it.height = getContentHeight()
                    } else {
                        findViewById<View>(res.R.id.bottom_sheet_expend)?.rotation = 180f
                        state = STATE_EXPANDED
                        it.height = initialHeight
                    }
                } else {
                    it.height = getContentHeight()
                }
                layoutParams = it
            }
        }
        // Stays invisible until showSheet runs
        v.visibility = View.INVISIBLE
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is cleared here, after which close calls do nothing.
        sheetHost = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, so the receiver lives exactly as long as the view.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing again after a hide goes through showSheet, so pendingEnter is honoured here
            // too.
            showSheet()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    open fun onReceiveExpendChangeEvent(e: ExpendChangeEvent) {
        // Skips events carrying this sheet's own path, so its own broadcast never comes back to
        // it. Other sheets resize at once, without animation and without posting again, so no
        // broadcast loop forms.
        if (e.contentPath != getContentPath()) {
            view?.apply {
                layoutParams?.also {
                    if (e.expanded) {
                        if (it.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            it.height = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams = it
                        }
                        state = STATE_EXPANDED
                        findViewById<ImageView>(res.R.id.bottom_sheet_expend)?.rotation = 180f
                    } else {
                        val contentHeight = getContentHeight()
                        if (it.height != contentHeight) {
                            it.height = contentHeight
                            layoutParams = it
                        }
                        state = STATE_NORMAL
                        findViewById<ImageView>(res.R.id.bottom_sheet_expend)?.rotation = 0f
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume shows the sheet.
        if (firstResume) {
            firstResume = false
            showSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
        // Registered after initViews, so incoming events find a view that is already set up.
        MessageChannel.getDefault().register(this)
    }

    // ---------- Inner ----------
    /**
     * Maps vertical drags to pending actions and single taps to expand or collapse.
     */
    private inner class SheetGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Measures from the gesture's down point, not per event, and a null e1 counts as 0. A
            // down at rawY 800 now at 760 gives -40, which is a drag up if 40 exceeds the slop.
            val distanceY = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(distanceY) > getTouchSlopValue()) {
                if (distanceY > 0) {
                    handleDragDown()
                } else {
                    handleDragUp()
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Like onFling, this uses the total distance since the down event, so a slow drag
            // picks an action once past the slop and keeps overwriting it while moving.
            val distance = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(distance) > getTouchSlopValue()) {
                if (distance > 0) {
                    handleDragDown()
                } else {
                    handleDragUp()
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger2.log(TAG, "drag onSingleTapConfirmed _state $state")
            when (state) {
                // A tap on a normal sheet expands it, and a tap on an expanded sheet collapses it
                // through toggleSheet, so a tap never dismisses.
                STATE_NORMAL -> expandAction.run()
                STATE_EXPANDED -> toggleAction.run()
            }
            return true
        }
    }

    fun handleDragUp() {
        Logger2.d(TAG, "onDragUp")
        // Only records the action, which runs on ACTION_UP.
        if (System.currentTimeMillis() - lastDragTime > 1000L) {
            pendingAction = expandAction
        }
    }

    fun handleDragDown() {
        Logger2.d(TAG, "onDragDown")
        if (System.currentTimeMillis() - lastDragTime > 1000L) {
            // toggleAction collapses an expanded sheet and dismisses a normal one.
            pendingAction = toggleAction
        }
    }

    /**
     * Collapses an expanded sheet, or dismisses a collapsed one.
     */
    private fun toggleSheet() {
        // Reached through toggleAction, from a drag down or a tap on an expanded sheet.
        when (state) {
            STATE_EXPANDED -> {
                animateExpand()
            }
            STATE_NORMAL -> {
                animateQuit()
            }
        }
    }

    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        // Sheet回收，消失.
        dismissImmediately()
    }

    /**
     * 直接消失
     */
    fun dismissImmediately() {
        // Same end as the quit animation, but immediate and with no animation.
        parentFragmentManager.beginTransaction().hide(this@LiveContentSheetFragment).commitAllowingStateLoss()
        sheetHost?.close()
    }

    /**
     * 直接展开
     */
    private fun expandSheet() {
        // This guard makes a drag up or an expand tap on an already expanded sheet do nothing.
        if (state == STATE_NORMAL) {
            animateToParentHeight()
        }
    }

    // ---------- Companion ----------
    companion object {
        private const val TAG = "Live/LiveContentSheetFragment"

        private const val STATE_NORMAL = 0

        private const val STATE_EXPANDED = 1

        /**
         * One key shared by every sheet through SpHelper, so the last expand or collapse anywhere
         * sets the starting height of the next sheet.
         */
        private const val SP_STATE_EXPEND_KEY = "sheet_state_expend"
    }
}
