/*
 * Implements DetailHost with little logic of its own. attachHost keeps the activity and creates a
 * LeftSheetController for it, and openAction passes each action type and its extras to that
 * controller. setFullscreen only records a flag that handleBackPressed returns. onDetach drops
 * both references.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.peacall.live.detail.DetailChild
import com.selmetix.peacall.live.detail.DetailHost
import app.live.media.LiveRoomHost

class HdLiveVideoController : DetailHost {
    private var host: AppCompatActivity? = null
    private var leftSheet: LeftSheetController? = null
    private var full = false

    override fun onCreate() {}

    override fun setFullscreen(full: Boolean) {
        this.full = full
    }

    override fun handleBackPressed(): Boolean {
        // Reports the back press as handled only while fullscreen; nothing here leaves fullscreen.
        return full
    }

    override fun showTip(tip: String, withBtn: Boolean, btnType: Int) {}

    override fun attachHost(host: AppCompatActivity) {
        this.host = host
        leftSheet = LeftSheetController(host)
    }

    override fun onDetach() {
        host = null
        leftSheet = null
    }

    override fun addChild(child: DetailChild) {
        super.addChild(child)
    }

    override fun removeChild(child: DetailChild) {
        super.removeChild(child)
    }

    override fun openAction(
        provider: LiveRoomHost,
        type: String,
        extras: Bundle?
    ) {
        // Does nothing before attachHost or after onDetach, because leftSheet is null then.
        leftSheet?.checkAndOpenSheet(type, extras)
    }
}
