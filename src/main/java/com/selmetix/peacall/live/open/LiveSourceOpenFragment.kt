/*
 * Shows an H5 page inside the live content area: once the view exists, it builds a web fragment
 * whose arguments carry the encoded page URL, a first-load flag and a light grey background, and
 * places that fragment in the open_content container.
 */
package com.selmetix.peacall.live.open

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.config.RtcConfig
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import cp.IdRes2
import cp.LayoutRes2
import weburl.UrlEncoder

class LiveSourceOpenFragment : BaseLiveContentFragment() {

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_source_open, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOpenPage()
    }

    private fun loadOpenPage() {

        val webFragment = RtcWebFragment()

        // The page route follows the hash, so it is appended after the base URL from RtcConfig,
        // and the whole URL is encoded before it goes into the bundle.
        val url = "${RtcConfig.getH5BaseUrl()}#/H5/AliceMeetingOpen"
        val bundle = Bundle()
        bundle.putString("stock_commom_url", UrlEncoder.encode(url))
        bundle.putBoolean("first_load", true)
        bundle.putInt("web_background", Color.parseColor("#FFF8F8F8"))

        webFragment.arguments = bundle

        // Using replace rather than add means that running this again swaps in a fresh web
        // fragment instead of stacking a second one in open_content.
        childFragmentManager.beginTransaction()
            .replace(IdRes2.open_content, webFragment)
            .commit()
    }
}
