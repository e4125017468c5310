/*
 * Single callback that receives the new fullscreen state as a boolean.
 */
package com.selmetix.peacall.live.detail

interface FullscreenListener {
    fun onFullscreenChanged(full: Boolean)
}
