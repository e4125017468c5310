package com.selmetix.peacall.live.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.live.media.LiveRoomHost

/**
 * Adds host attachment, actions, fullscreen and tips to ChildHost. On back, an open document
 * leaves fullscreen through setFullscreen(false).
 */
interface DetailHost : ChildHost {
    fun attachHost(host: AppCompatActivity)
    fun onDetach()
    fun openAction(provider: LiveRoomHost, type: String, extras: Bundle?)
    fun setFullscreen(fullscreen: Boolean)
    fun showTip(tip: String, withBtn: Boolean, btnType: Int)
    /** Whether a document is open over the page; none is by default. */
    fun isDocumentOpen(): Boolean = false

    /** Closes the page's open sheet; there is none by default. */
    fun dismissSheet() {}

    /** Handles the back key; true when it was used. */
    fun handleBackPressed(): Boolean = false

    /** Whether the page is laid out for landscape; the default page is portrait. */
    fun isLandscape(): Boolean = false
}
