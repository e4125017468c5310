package com.selmetix.peacall.live.alpt.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmetix.lib.pui.TitleBar
import res.LayoutRes2
import res.StringRes2

/**
 * The AI meeting upload page's own title bar (when the host app gives none through its plugin
 * data "alptTitle"): the page's title, and back, which goes back as the screen's back does.
 */
open class ALPTMainTitleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bar = inflater.inflate(LayoutRes2.lib_live_fragment_alpt_title, container, false) as TitleBar
        bar.setTitle(getString(StringRes2.lib_live_alpt_main_title))
        @Suppress("DEPRECATION")
        bar.setIconBackOnclickListener { activity?.onBackPressed() }
        return bar
    }
}
