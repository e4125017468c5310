package com.selmetix.peacall.live.detail.hybrid.data

import android.os.Bundle

/**
 * What the room's content sheet opens: source 0 native content, 1 hybrid (web) content; path names
 * the content and tags its fragment; query goes to a hybrid page's address, extras to the page.
 */
class LiveContentOpenInfo {
    var source: Int = 0
    var path: String? = null
    var title: String? = null
    val query: MutableMap<String, String> = mutableMapOf()
    val extras: Bundle = Bundle()
}
