package com.selmetix.infoimpl

import com.selmetix.infoimpl.view.InfoWebView
import com.selmetix.shell.cache.WebViewCache

/**
 * The news detail pages' shared parts: the factory of their web view (InfoWebView), which
 * WebViewCache's Binder makes each page's view with.
 */
object NewsInfoInit {

    object NewsFactoryHolder {
        @JvmField
        val NEWS_FACTORY = WebViewCache.Factory { context -> InfoWebView(context) }
    }
}
