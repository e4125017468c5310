package com.selmetix.lib.web.hybrid

import android.os.Bundle
import com.selmetix.lib.common.base.PeacallSimpleActivity
import hm.WebViewFragment
import weburl.UrlEncoder
import windinfo.android.brimelin.R

/**
 * A screen that shows one of the live module's web (H5) pages, named by getPageName: buildUrl gives
 * the page with its parameters, getLoadUrl the address that is loaded. The page is a WebViewFragment
 * in the container R.id.content of getLayoutResId's layout.
 */
abstract class PeacallHybridActivity : PeacallSimpleActivity() {

    /** The page's name; "" for a screen that gives its whole address in getLoadUrl. */
    open fun getPageName(): String = ""

    open fun buildUrl(): String = UrlEncoder.encode(getPageName())

    open fun getLoadUrl(): String = UrlEncoder.buildUrl(buildUrl())

    open fun getLayoutResId(): Int = R.layout.lib_web_activity_hybrid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, WebViewFragment.newInstance(getLoadUrl()))
                .commit()
        }
    }
}
