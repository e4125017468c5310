package com.selmetix.shell.cache

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Gives a page its web view: a Binder makes it with the page's factory, puts it in the page's
 * parent and, when the page's lifecycle ends, takes it out and destroys it. No web view outlives its
 * page, since the delegates a page adds to its view hold the page.
 */
object WebViewCache {

    fun interface Factory {
        fun create(context: Context): WebView
    }

    class Binder(private val context: Context, private val factory: Factory) {
        private var parent: ViewGroup? = null
        private var lifecycle: Lifecycle? = null

        fun addToParent(parent: ViewGroup): Binder {
            this.parent = parent
            return this
        }

        fun bindLifecycle(lifecycle: Lifecycle): Binder {
            this.lifecycle = lifecycle
            return this
        }

        fun build(): WebView {
            val webView = factory.create(context)
            parent?.addView(
                webView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        (webView.parent as? ViewGroup)?.removeView(webView)
                        webView.destroy()
                    }
                }
            })
            return webView
        }
    }
}
