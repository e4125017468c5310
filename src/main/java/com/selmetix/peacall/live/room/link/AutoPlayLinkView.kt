/*
 * Rotates through a room's links in a vertical ViewSwitcher, sliding a one-line card (icon, title,
 * optional new badge) up every minute. setLinks decides what is shown. A pinned link stops
 * rotation. A freshly added link is shown with the badge for five minutes, after which rotation
 * resumes from the first link. Otherwise rotation starts at the first link, or keeps going if the
 * shown link is still in the list. All timing runs through one Handler message with what = 1,
 * which the show methods remove before scheduling their own and which is cleared when the view
 * leaves the window.
 */
package com.selmetix.peacall.live.room.link

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.util.SizeUtils
import com.selmetix.lib.active.smartwind.data.LinkData
import tracking.EventTracker

class AutoPlayLinkView(context: Context, attrs: AttributeSet) : ViewSwitcher(context, attrs),
    ViewSwitcher.ViewFactory, Handler.Callback {

    /**
     * Handler on the constructing thread's looper, delivering its messages to handleMessage on
     * this view.
     */
    private val handler = Handler(this)
    private val links = ArrayList<LinkData>()
    /**
     * Position of the rotating link in links; it is -1 while a new link is shown, so
     * getCurrentData then returns null and the next tick lands on index 0.
     */
    private var currentIndex = 0
    /**
     * Title width limit in pixels is the app screen width minus 180dp, and newMaxWidth takes a
     * further 30dp so the title fits beside the visible new badge.
     */
    private val normalMaxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(180.0f)
    private val newMaxWidth = normalMaxWidth - SizeUtils.dp2px(30f)

    /**
     * Replaces the list and chooses what to show. A null list clears it without touching the
     * display or the timer, and an empty list only stops the timer.
     */
    fun setLinks(data: List<LinkData>?, new: LinkData?) {
        links.clear()
        if (data != null) {
            links.addAll(data)
            if (links.size > 0) {
                // A pinned link wins over a new link and over rotation; if several are pinned, the
                // first one is used.
                val topLink = links.firstOrNull { it.isTop }
                if (topLink != null) {
                    // 有置顶的链接
                    showTopLink(topLink)
                } else {
                    if (new != null) {
                        // 有新加的链接
                        showNewLink(new)
                    } else {
                        // A pending message means rotation, or a new link's five-minute hold, is
                        // running; the shown card's tag identifies its link.
                        if (handler.hasMessages(1) && currentView != null) {
                            // 当前正在播放，判断其在不在于哪，在，就忽略，不在，就重置
                            val current = currentView.tag as? LinkData? ?: return
                            // Matching is by linkId, not equality, so any link with the same id
                            // counts as still present; only a vanished link restarts from the
                            // first.
                            val idx = links.indexOfFirst { it.linkId == current.linkId }
                            if (idx < 0) {
                                showFirstLink()
                            }
                        } else {
                            showFirstLink()
                        }
                    }
                }
            } else {
                handler.removeMessages(1)
            }
        }
    }

    /**
     * Restarts rotation at index 0; the timer is set only when there is more than one link, so a
     * single link stays put.
     */
    fun showFirstLink() {
        handler.removeMessages(1)
        currentIndex = 0
        if (links.size > 0) {
            showLink(links[currentIndex])
            scheduleNext()
        }
    }

    /**
     * Shows the pinned link without scheduling, so it stays until setLinks picks something else;
     * currentIndex is not changed.
     */
    private fun showTopLink(topLink: LinkData) {
        handler.removeMessages(1)
        showLink(topLink)
    }

    /**
     * Fills the hidden child of the switcher (nextView) and then slides it in with showNext;
     * whether = true shows the new badge and narrows the title.
     */
    private fun showLink(link: LinkData, whether: Boolean = false) {
        nextView?.let { view ->
            val logo = view.findViewById<ImageView>(cp.R.id.link_logo)
            logo.setImageResource(LinkData.typeToImgId(link.contentType))
            val name = view.findViewById<TextView>(cp.R.id.link_name)
            name.text = link.title
            val new = view.findViewById<View>(cp.R.id.link_new)
            if (whether) {
                new.visibility = View.VISIBLE
                name.maxWidth = newMaxWidth
            } else {
                new.visibility = View.GONE
                name.maxWidth = normalMaxWidth
            }
            // The tag is read back by setLinks and by the card's click listener to know which link
            // is displayed.
            view.tag = link
        }
        showNext()
    }

    fun getCurrentData(): LinkData? {
        return links.getOrNull(currentIndex)
    }

    /**
     * Shows the badge card and holds it for five minutes (300000 ms) before the normal one-minute
     * tick takes over.
     */
    private fun showNewLink(link: LinkData) {
        handler.removeMessages(1)
        showLink(link, true)
        // 之后开始播放
        currentIndex = -1
        // 播放5min，恢复默认播放
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000 * 60 * 5L)
    }

    /**
     * Each tick advances one position with wraparound and schedules the next in one minute (60000
     * ms). Example: three links at index 2 give (2+1)%3 = 0, and after a new link, -1 gives 0.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1 && links.size > 0) {
            // 自动播放
            currentIndex = (currentIndex + 1) % links.size
            if (currentIndex < 0) {
                currentIndex = 0
            }
            if (currentIndex >= links.size) {
                currentIndex = links.size - 1
            }
            showLink(links[currentIndex])
            handler.sendMessageDelayed(handler.obtainMessage(1), 1000 * 60L)
        }
        // Returning true marks every message as handled, including what values other than 1.
        return true
    }

    /**
     * ViewSwitcher calls this for each of its two children when the factory is set, so both cards
     * get the same click handling.
     */
    override fun makeView(): View {
        val view = LayoutInflater.from(context).inflate(
            cp.R.layout.lib_live_item_auto_play_link, this, false
        )
        // The first event is reported on any click; the jump and the second event happen only when
        // the card's tag holds a link.
        view.setOnClickListener { view ->
            EventTracker.reportFunction(
                "922603190530",
                mapOf("Page" to "路演-点击查看置顶内容")
            )
            // 跳转
            when (val link = view.tag) {
                is LinkData -> {
                    LinkData.jumpPage(view.context, link)
                    EventTracker.reportFunction(
                        "922603190224",
                        mapOf("Page" to "路演-点击查看置顶内容")
                    )
                }

                else -> {}
            }
        }
        return view
    }

    /**
     * Only schedules, so callers remove any pending tick first; otherwise two ticks would each
     * keep rescheduling.
     */
    fun scheduleNext() {
        if (links.size > 1) {
            handler.sendMessageDelayed(handler.obtainMessage(1), 1000 * 60L)
        }
    }

    fun cancelScheduled() {
        handler.removeMessages(1)
    }

    /**
     * Stops rotation so the handler posts no more ticks to a detached view; showFirstLink or
     * setLinks must be called to start it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelScheduled()
    }

    /**
     * New cards slide up from below the switcher while the old card slides up out of it, each over
     * one second with acceleration; the first card appears without animation.
     */
    init {
        setFactory(this)
        val leftIn: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        leftIn.duration = 1000
        leftIn.interpolator = AccelerateInterpolator()
        inAnimation = leftIn

        val leftOut: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -1.0f
        )
        leftOut.duration = 1000
        leftOut.interpolator = AccelerateInterpolator()
        outAnimation = leftOut

        animateFirstView = false
    }

    companion object
}
