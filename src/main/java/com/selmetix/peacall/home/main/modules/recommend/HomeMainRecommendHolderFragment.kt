/*
 * Hosts the "Recommendation" web page in a child RtcWebFragment with the same load,
 * reload-on-update and refresh-on-later-resume flow as the hot page. Two extra MessageChannel
 * receivers push app-side state into the live W3CWebView. A Flag event switches touch interception
 * between the page and its parents, and a Toggle event calls a page JavaScript function with the
 * hidden state. The initial URL carries the same hidden flag read from SelectionMenu, so a freshly
 * built page and later live updates follow the same setting.
 */
package com.selmetix.peacall.home.main.modules.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.ui.W3CWebView
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment
import logging.Logger2
import weburl.UrlEncoder
import webresource.WebResourceUpdateEvent
import selection.SelectionMenu
import value.Flag
import value.Toggle
import com.selmetix.lib.messagechannel.event.WebMessage
import resources.IdRes2
import resources.LayoutRes2

/**
 * H5 推荐页面
 */
class HomeMainRecommendHolderFragment : BaseHomeMainChildFragment() {

    /**
     * Set to false on the first resume, which follows the load in onViewCreated, so only later
     * resumes trigger a refresh.
     */
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstResume = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_recommend_holder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRecommendPage()
        // Registered after the page is loaded and unregistered in onDestroyView, so the receivers
        // below run only while a view and its child container exist.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onWebResourceUpdateSuccess(event: WebResourceUpdateEvent) {
        Logger2.info("Home Index onWebResourceUpdateSuccess")
        loadRecommendPage()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onH5BannerSlide(event: Flag) {
        // Both web receivers return early when the container has no fragment yet, for example
        // before the load transaction has committed.
        val fragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
            ?: return
        val webFragment = fragment as? RtcWebFragment
        (webFragment?.getWebView() as? W3CWebView)?.run {
            // Both calls get the inverse of event.flag: flag false passes true to each, which asks
            // parents not to intercept touches; flag true passes false and gives interception back
            // to the parents.
            setRequestInterceptByH5(!event.flag)
            requestDisallowInterceptTouchEvent(!event.flag)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun receiverWebMessage(msg: WebMessage) {
        throw NullPointerException()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onRecommendEnableChange(event: Toggle) {
        val fragment = childFragmentManager.findFragmentById(IdRes2.content_recommend)
            ?: return
        val webFragment = fragment as? RtcWebFragment
        (webFragment?.getWebView() as? W3CWebView)?.run {
            val json = JSONObject()
            // The value sent is the inverse of enable, as a string rather than a boolean: enable
            // true gives {"hidenRecommendation":"false"}.
            json["hidenRecommendation"] = (!event.enable).toString()
            var data = json.toString()
            // The JSON is wrapped in single quotes inside the script, so the page function
            // receives it as a string argument.
            loadUrl("javascript:window.hidenRecommendation('$data')")
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            refreshRecommendPage()
        }
    }

    private fun loadRecommendPage() {
        val fragment = RtcWebFragment()

        var liveRoomStatus = UrlEncoder.encode("Recommendation")
        // The flag is appended after encoding and is not encoded itself. When recommendations are
        // disabled, the result is the encoded name followed by "&hidenRecommendation=true".
        liveRoomStatus += "&hidenRecommendation=" + (!SelectionMenu.getInstance().isRecommendationEnabled())

        val bundle = Bundle()
        bundle.putString("stock_commom_url", liveRoomStatus)

        bundle.putString("h5_module", "Recommendation")
        bundle.putBoolean("local_main_page", true)

        bundle.putBoolean("first_load", true)
        bundle.putInt("web_background", Color.parseColor("#FFF8F8F8"))

        fragment.arguments = bundle

        // replace discards the previous web fragment, so each WebResourceUpdateEvent rebuilds the
        // page with the current SelectionMenu setting.
        childFragmentManager.beginTransaction()
            .replace(IdRes2.content_recommend, fragment)
            .commit()
    }

    private fun refreshRecommendPage() {
        val webFragment =
            childFragmentManager.findFragmentById(IdRes2.content_recommend) as? RtcWebFragment
                ?: return
        // This page calls postRefreshWhenBack on return, while the hot page calls postRefreshHot.
        webFragment.postRefreshWhenBack()
    }

    override fun scrollTopAndRefresh() {
        super.scrollTopAndRefresh()
        val webFragment =
            childFragmentManager.findFragmentById(IdRes2.content_recommend) as? RtcWebFragment
                ?: return
        webFragment.postScrollTopAndRefresh()
    }
}
