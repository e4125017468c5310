package com.selmetix.explorer

/**
 * Asked before a web page's download is saved: whether a file of the extension (from the url)
 * may be saved, and told of an error that stopped the check (null when none is known).
 */
interface FileCheckCallback {
    fun isExtensionAllowed(extension: String, url: String): Boolean
    fun onError(e: Exception?)
}
