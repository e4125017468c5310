/*
 * Hosts the "hot" web page inside a child RtcWebFragment placed in the content_hot container, and
 * builds that page both when the view is created and whenever a WebResourceUpdateEvent arrives on
 * the MessageChannel. The fragment listens on the channel only between onViewCreated and
 * onDestroyView. onResume records a tracking event and asks the hosted web fragment to refresh on
 * every resume after the first. scrollTopAndRefresh is forwarded to the same child.
 */
package com.selmetix.peacall.home.main.modules.hot

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import logging.Logger2
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment
import weburl.UrlEncoder
import webresource.WebResourceUpdateEvent
import resources.IdRes2
import resources.LayoutRes2
import tracking.EventTracker

/**
 * H5 Hot
 */
class HomeMainHotHolderFragment : BaseHomeMainChildFragment() {

    /**
     * The first resume is skipped because onViewCreated runs before it and has just loaded a fresh
     * page, so refreshing then would load it twice.
     */
    private var firstResume = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstResume = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_hot_holder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHotPage()
        // Registration follows the initial load, so an update event can only replace a page that
        // already exists.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view lifetime registers once and
        // no events reach this fragment while it has no view.
        MessageChannel.getDefault().unregister(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onWebResourceUpdateSuccess(event: WebResourceUpdateEvent) {
        Logger2.info("Home Index onWebResourceUpdateSuccess")
        // Builds a brand-new web fragment rather than refreshing the current one, so the page is
        // reloaded from the updated resources.
        loadHotPage()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent("922603190585")

        if (firstResume) {
            firstResume = false
        } else {
            refreshHotPage()
        }
    }

    private fun loadHotPage(){
        val fragment = RtcWebFragment()

        // The encoded module name is what the web fragment receives as its URL argument.
        val liveRoomStatus = UrlEncoder.encode("hot")

        val bundle = Bundle()
        bundle.putString("stock_commom_url", liveRoomStatus)

        bundle.putString("h5_module", "hot")
        bundle.putBoolean("local_main_page", true)

        bundle.putBoolean("first_load", true)
        bundle.putInt("web_background", Color.parseColor("#FFF8F8F8"))

        fragment.arguments = bundle

        // replace drops any earlier web fragment in the container; the commit runs asynchronously,
        // so findFragmentById may not see the new child right away.
        childFragmentManager.beginTransaction()
            .replace(IdRes2.content_hot, fragment)
            .commit()
    }

    private fun refreshHotPage() {
        // Returns silently when the container holds no RtcWebFragment, for example before the load
        // transaction has run.
        val webFragment = childFragmentManager.findFragmentById(IdRes2.content_hot) as? RtcWebFragment ?: return
        webFragment.postRefreshHot()
    }

    override fun scrollTopAndRefresh() {
        super.scrollTopAndRefresh()
        val webFragment = childFragmentManager.findFragmentById(IdRes2.content_hot) as? RtcWebFragment ?: return
        webFragment.postScrollTopAndRefresh()
    }

}
