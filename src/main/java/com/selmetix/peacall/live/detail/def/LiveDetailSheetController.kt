/*
 * Implements DetailHost by forwarding tip, open and dismiss requests to a BottomSheetController
 * that exists only between attachHost and onDetach, and by switching the attached activity's
 * orientation for fullscreen. Before attachHost and after onDetach, the sheet calls do nothing
 * because of the safe calls.
 */
package com.selmetix.peacall.live.detail.def

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.peacall.live.detail.DetailChild
import com.selmetix.peacall.live.detail.DetailHost
import com.selmetix.peacall.live.room.BottomSheetController
import app.live.media.LiveRoomHost

class LiveDetailSheetController: DetailHost {

    private var activity: AppCompatActivity? = null
    var bottomSheetController: BottomSheetController? = null
        private set
    private var fullScreen: Boolean = false

    override fun onCreate() {

    }

    override fun addChild(child: DetailChild) {
        super<DetailHost>.addChild(child)
    }

    override fun removeChild(child: DetailChild) {
        super<DetailHost>.removeChild(child)
    }

    override fun setFullscreen(full: Boolean) {
        fullScreen = full

        // Landscape when full, portrait otherwise; the flag is stored even with no activity
        // attached, so handleBackPressed still reflects it.
        activity?.requestedOrientation = if (full)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun attachHost(host: AppCompatActivity) {
        activity = host
        bottomSheetController = BottomSheetController(host)
    }

    override fun showTip(tip: String, withBtn: Boolean, btnType: Int) {
        bottomSheetController?.showSnackTip(tip, withBtn, btnType)
    }

    /**
     * The provider argument is not used; only type and extras reach the sheet controller.
     */
    override fun openAction(provider: LiveRoomHost, type: String, extras: Bundle?) {
        bottomSheetController?.handleOpenRequest(type, extras)
    }

    override fun dismissSheet() {
        bottomSheetController?.setupSheets()
    }

    override fun onDetach() {
        activity = null
        bottomSheetController = null
    }

    override fun handleBackPressed(): Boolean {
        // Reports the back press as handled only while fullscreen; this method itself neither
        // changes orientation nor clears the flag.
        return fullScreen
    }

}
