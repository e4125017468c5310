/*
 * Gives live-room content fragments shared plumbing: lazy access to the hosting activity's child
 * host and room session, navigation-bar height tracking, orientation reporting, and error pages.
 * On view creation it observes landscapeState, measures the navigation bar once the view is
 * attached, and registers with the child host. On view destruction it unregisters. Inset and
 * configuration callbacks feed onNavBarHeightChanged and onLandscapeChanged for subclasses to
 * override. Each show*Error method puts an error fragment in the activity's live_detail_content
 * container.
 */
package com.selmetix.peacall.live.room

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import app.live.media.LiveRoomHost
import com.selmetix.lib.common.base.PErrorFragment
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.peacall.live.detail.ChildHost
import com.selmetix.peacall.live.detail.ChildHostProvider
import com.selmetix.peacall.live.detail.DetailChild
import com.selmetix.peacall.live.detail.DetailHost
import res.DrawableRes2
import res.IdRes2
import res.StringRes2

/**
 * Base class for all live room content component fragment.
 *　会议内的业务组件抽象基类
 */
abstract class BaseLiveContentFragment : PeacallBaseFragment(), DetailChild {

    /**
     * Evaluated once on first read. If it is read before attach, or the activity is not a
     * ChildHostProvider, null is cached for the fragment's lifetime.
     */
    val liveHandle: ChildHost? by lazy {
        (activity as? ChildHostProvider)?.childHost
    }

    /**
     * The JvmName renames this getter to sessionHandle so it does not clash on the JVM with the
     * explicit getHandle() declared below.
     */
    @get:JvmName("sessionHandle")
    val handle: LiveRoomHost? by lazy {
        (activity as? SessionProvider)?.session
    }

    /** The room's session that the host page provides; null outside a room page. */
    fun getHandle(): LiveRoomHost? = handle

    fun roomHandle(): LiveRoomHost? = handle

    /** The room's session under the name the room's video fragments call it. */
    val presenter: LiveRoomHost? get() = handle

    /** The page controller a room page's main fragment hands the room's handle; none by default. */
    open fun getDetailWorker(): DetailHost? = null

    /**
     * Bottom minus top of the navigation-bar insets, in pixels, from the latest measurement.
     */
    private var navBarHeight = 0

    /**
     * Null until the first configuration change; the lazy creation means it exists as soon as
     * onViewCreated observes it.
     */
    val landscapeState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Needs an attached view, since root window insets are null when detached; null insets leave
     * the old height and skip the callback.
     */
    private fun updateNavBarHeight(v: View) {
        ViewCompat.getRootWindowInsets(v)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.run {
            // For a bar with insets bottom 126 and top 0, this stores 126.
            navBarHeight = bottom - top
            // The callback runs in a later main-thread message, not inside the current attach
            // callback.
            Handler(Looper.getMainLooper()).post {
                onNavBarHeightChanged(navBarHeight)
            }
        }
    }

    /**
     * For full screen and navigation bar height.
     */
    open fun onNavBarHeightChanged(heightPx: Int) {
        /* For inherited */
    }

    /**
     * 全面屏底部导航栏高度适配
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat?): WindowInsetsCompat {
        // Null insets skip the update but are still passed to super.
        insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.run {
            navBarHeight = bottom - top
            Handler(Looper.getMainLooper()).post {
                onNavBarHeightChanged(navBarHeight)
            }
        }
        return super.onApplyWindowInsets(v, insets)
    }

    override fun onFullscreenChanged(isFull: Boolean) {
        /* For inherited */
    }

    override fun onCallStateChanged(inCall: Boolean) {
        /* For inherited */
    }

    open fun onLandscapeChanged(isLandscape: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The first change always posts, because a null value never equals true or false. For
        // example, rotating to portrait with value null posts false, and the observer calls
        // onLandscapeChanged(false).
        if (landscapeState.value != isLandscape) {
            landscapeState.postValue(isLandscape)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addChild at the end of onViewCreated.
        liveHandle?.removeChild(this)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle so a recreated view gets a fresh observer. LiveData
        // redelivers the latest value to it, and null maps to false.
        landscapeState.observe(viewLifecycleOwner) {
            onLandscapeChanged(it == true)
        }

        // For navigation bar height.
        if (view.isAttachedToWindow) {
            updateNavBarHeight(view)
        } else {
            // The listener removes itself on first attach, so the height is measured once per
            // view.
            view.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    updateNavBarHeight(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

        // Notify add or remove.
        liveHandle?.addChild(this)
    }

    /**
     * A null msg falls back to the default enter-meeting text. commitAllowingStateLoss lets the
     * replace go through even after state is saved, and the status bar is then set to white.
     */
    fun showEnterMeetingError(msg: String?) {
        activity?.run {
            val contentMsg = msg ?: this.getString(StringRes2.lib_live_fuse_enter_meeting)
            val errorFragment = PErrorFragment.newInstance(
                contentMsg, DrawableRes2.lib_pui_ic_empty, this.getString(StringRes2.app_name_w3c)
            )
            this.supportFragmentManager
                .beginTransaction()
                .replace(IdRes2.live_detail_content, errorFragment)
                .commitAllowingStateLoss()
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Same flow as showEnterMeetingError, with the industry-limit text as the fallback.
     */
    fun showIndustryLimitError(msg: String?) {
        activity?.run {
            val contentMsg = msg ?: this.getString(StringRes2.lib_live_no_permission_industry_limit)
            val errorFragment = PErrorFragment.newInstance(
                contentMsg, DrawableRes2.lib_pui_ic_empty, this.getString(StringRes2.app_name_w3c)
            )
            this.supportFragmentManager
                .beginTransaction()
                .replace(IdRes2.live_detail_content, errorFragment)
                .commitAllowingStateLoss()
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Takes no message and always uses the off-shelf text.
     */
    fun showShelvedError() {
        activity?.run {
            val contentMsg = this.getString(StringRes2.lib_live_tip_off_shelve)
            val errorFragment = com.selmetix.lib.common.base.PErrorFragment.newInstance(
                contentMsg,
                DrawableRes2.lib_pui_ic_empty,
                this.getString(StringRes2.app_name_w3c)
            )
            this.supportFragmentManager.beginTransaction()
                .replace(IdRes2.live_detail_content, errorFragment)
                .commitAllowingStateLoss()
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Same flow as showEnterMeetingError, with the region-limit text as the fallback.
     */
    fun showRegionLimitError(msg: String?) {
        activity?.run {
            val contentMsg = msg ?: this.getString(StringRes2.lib_live_no_permission_region_limit)
            val errorFragment = PErrorFragment.newInstance(
                contentMsg, DrawableRes2.lib_pui_ic_empty, this.getString(StringRes2.app_name_w3c)
            )
            this.supportFragmentManager
                .beginTransaction()
                .replace(IdRes2.live_detail_content, errorFragment)
                .commitAllowingStateLoss()
            window.statusBarColor = Color.WHITE
        }
    }
}
