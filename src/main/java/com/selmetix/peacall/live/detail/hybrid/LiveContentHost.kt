/*
 * Keeps one content fragment per path inside a container of the host activity, and switches
 * between them by hiding the current fragment and showing or adding the target in a single
 * transaction. attach must run before open, because open does nothing while no FragmentManager is
 * set. The open path in openInfo doubles as the fragment tag, so isCurrentVisible and
 * getSheetFragment find the live fragment by looking up that tag. Listeners hear of every switch
 * and every close, and the create methods size each new fragment from the current anchor height.
 */
package com.selmetix.peacall.live.detail.hybrid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.peacall.live.detail.hybrid.data.LiveContentOpenInfo
import cp.R

/**
 * 说明：内容容器管理器，负责类 H5 容器 Fragment 的切换与生命周期托管
 *
 */
class LiveContentHost(private val host: AppCompatActivity) {

    /**
     * Null until attach is called; open returns at once while it stays null.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Both ids stay -1 until attach; containerId is where new fragments are added, and
     * anchorViewId is the view whose height sizes them.
     */
    private var containerId: Int = -1
    private var anchorViewId: Int = -1

    /**
     * Its path is also the fragment tag, so reopening a path shows the fragment added earlier for
     * it instead of creating a second one.
     */
    private var openInfo: LiveContentOpenInfo? = null
    private val listeners = mutableListOf<LiveContentListener>()

    fun interface LiveContentListener {
        fun onContentChanged(info: LiveContentOpenInfo?)
    }

    fun addListener(listener: LiveContentListener) {
        // Duplicates are skipped, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LiveContentListener) {
        listeners.remove(listener)
    }

    fun attach(fm: FragmentManager, containerId: Int, anchorViewId: Int) {
        this.fragmentManager = fm
        this.containerId = containerId
        this.anchorViewId = anchorViewId
    }

    fun open(info: LiveContentOpenInfo) {
        val fm = fragmentManager ?: return
        // Opening the path that is already open commits nothing and notifies no listener.
        if (openInfo?.path == info.path) return
        val transaction = fm.beginTransaction()
        openInfo?.let { current ->
            fm.findFragmentByTag(current.path)?.let { fragment ->
                if (!fragment.isHidden) transaction.hide(fragment)
            }
        }
        val target = fm.findFragmentByTag(info.path)
        val shown = target?.let {
            // openInfo still holds the previous content here, so the pending enter is marked only
            // when nothing was visible before this switch.
            if (!isCurrentVisible()) {
                (it as? LiveContentSheetFragment)?.markPendingEnter()
            }
            transaction.show(it)
        }
        // show returns the transaction, so shown is null only when no fragment carries this path's
        // tag yet.
        if (shown == null) {
            val fragment = createFragment(fm, info)
            if (!isCurrentVisible()) {
                (fragment as? LiveContentSheetFragment)?.markPendingEnter()
            }
            transaction.add(containerId, fragment, info.path)
        }
        openInfo = info
        // The commit is allowed even after the activity state has been saved, and it runs
        // asynchronously, so findFragmentByTag may not see the new fragment right away.
        transaction.commitAllowingStateLoss()
        // Iterating over a copy lets a listener add or remove listeners during its callback.
        listeners.toList().forEach { it.onContentChanged(info) }
    }

    fun close() {
        // No transaction runs here: the fragment stays in the manager, and a later open of the
        // same path shows it again.
        openInfo = null
        listeners.toList().forEach { it.onContentChanged(null) }
        host.hideSoftInput()
    }

    fun getContentHeight(withNavi: Boolean): Int {
        // Missing views count as 0; for example, an anchor of 600 px and a navigation bar of 120
        // px give 720 with withNavi and 600 without.
        val anchorHeight = host.findViewById<View>(anchorViewId)?.height ?: 0
        val navHeight = if (withNavi) host.findViewById<View>(R.id.footer_navigation)?.height ?: 0 else 0
        return anchorHeight + navHeight
    }

    fun isCurrentVisible(): Boolean {
        val path = openInfo?.path ?: return false
        // False when nothing is open, when the tagged fragment is not found, or when it is hidden.
        return fragmentManager?.findFragmentByTag(path)?.isHidden == false
    }

    fun getContainerId(): Int = containerId

    fun getSheetFragment(): LiveContentSheetFragment? {
        val path = openInfo?.path ?: return null
        val sheet = fragmentManager?.findFragmentByTag(path) as? LiveContentSheetFragment ?: return null
        // Null is also returned when the open fragment is hidden or is not a
        // LiveContentSheetFragment.
        return if (sheet.isHidden) null else sheet
    }

    // source 0: native content, 1: hybrid content, otherwise an empty native page
    private fun createFragment(fm: FragmentManager, info: LiveContentOpenInfo): Fragment {
        // Every branch sizes the fragment with getContentHeight(false), so the navigation bar
        // height is never included.
        return when (info.source) {
            0 -> createNativeFragment(fm, info)
            1 -> createHybridFragment(fm, info)
            else -> createDefaultFragment(fm)
        }
    }

    /**
     * No info is passed in, so the page gets an empty path and title and no extras.
     */
    private fun createDefaultFragment(fm: FragmentManager): Fragment {
        val fragment = LiveContentNativeFragment().also { it.setSheetHost(this) }
        fragment.arguments = Bundle().apply {
            putString("content_path", "")
            putString("content_title", "")
            putInt("content_height", getContentHeight(false))
        }
        return fragment
    }

    private fun createNativeFragment(fm: FragmentManager, info: LiveContentOpenInfo): Fragment {
        val fragment = LiveContentNativeFragment().also { it.setSheetHost(this) }
        fragment.arguments = Bundle().apply {
            putString("content_path", info.path)
            putString("content_title", info.title)
            putInt("content_height", getContentHeight(false))
            // putAll runs after the fixed keys, so an extra with the same key replaces
            // content_path, content_title or content_height.
            putAll(info.extras)
        }
        return fragment
    }

    private fun createHybridFragment(fm: FragmentManager, info: LiveContentOpenInfo): Fragment {
        val fragment = LiveContentHybridFragment().also { it.setSheetHost(this) }
        fragment.arguments = Bundle().apply {
            putString("content_path", info.path)
            putString("content_title", info.title)
            putInt("content_height", getContentHeight(false))
            putAll(info.extras)
            val query = Bundle()
            // Each query pair is copied as a string into a nested bundle stored under its own key.
            info.query.forEach { (key, value) -> query.putString(key, value) }
            putBundle("live_content_hybrid_query", query)
        }
        return fragment
    }
}
