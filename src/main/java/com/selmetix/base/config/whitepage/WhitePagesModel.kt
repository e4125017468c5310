package com.selmetix.base.config.whitepage

import com.selmetix.init.iface.IData

/**
 * The "android" part of white_page.json: the pages and actions that may open, and the class-name
 * prefixes and suffixes ("com.app.*", "*Activity") that are stopped.
 */
class WhitePagesModel : IData {
    var pages: List<String>? = null
    var action: List<String>? = null
    var pages_prefix: List<String>? = null
    var pages_suffix: List<String>? = null
}
