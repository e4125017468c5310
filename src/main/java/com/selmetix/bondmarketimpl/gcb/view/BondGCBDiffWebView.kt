package com.selmetix.bondmarketimpl.gcb.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of the central bank's documents page, which shows the statements through its own
 * page (assets gcb/diff.html): JavaScript on, and a callback each time a page has finished loading
 * (registerOnPageFinishedCallBack), after which the page's functions can be called.
 */
@SuppressLint("SetJavaScriptEnabled")
class BondGCBDiffWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var pageFinishedCallBack: (() -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedCallBack?.invoke()
            }
        }
    }

    fun registerOnPageFinishedCallBack(callBack: () -> Unit) {
        pageFinishedCallBack = callBack
    }
}
