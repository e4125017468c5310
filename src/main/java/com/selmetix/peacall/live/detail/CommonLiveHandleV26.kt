/*
 * Live handle for Android O and later that moves playback into a separate picture-in-picture
 * activity. A floating flag, reported by isFloating, is set on entry. enterPictureInPicture checks
 * permission and closes any open document. It then binds the current player to PipHelper by live
 * id, starts LiveRoomPipActivity and finishes the host.
 */
package com.selmetix.peacall.live.detail

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import permission.PermissionUtils2
import com.selmetix.peacall.live.pip.LiveRoomPipActivity
import com.selmetix.peacall.live.pip.PipHelper

@RequiresApi(Build.VERSION_CODES.O)
class CommonLiveHandleV26(host: AppCompatActivity) : CommonLiveHandle(host) {

    private var inPictureInPicture = false
    private val mPictureInPictureParamsBuilder by lazy { PictureInPictureParams.Builder() }

    override fun setInPictureInPicture(value: Boolean) {
        this.inPictureInPicture = value
    }

    override fun isFloating(): Boolean = inPictureInPicture

    override fun isSpeakerRole(): Boolean {
        return super.isSpeakerRole()
    }

    override fun enterPictureInPicture(isLive: Boolean, isPlaying: Boolean) {
        // Without the permission it only makes the request and returns, so the caller has to
        // invoke this again once it is granted.
        if (!PermissionUtils2.isGranted(context)) {
            PermissionUtils2.requestPermission(context)
            return
        }
        if (isDocumentOpen()) setDocumentOpen(false)
        player?.let {
            val roomMeta = getLiveRoomInfo()?.liveMeta
            val liveInfo = roomMeta?.liveInfo
            // When room info is missing, no PiP activity starts, yet the flag is still set and the
            // host still finishes.
            if (liveInfo != null) {
                PipHelper.bindPlayer(liveInfo.liveId, it)
                LiveRoomPipActivity.start(hostActivity.applicationContext, liveInfo.liveId,
                        liveInfo.title, liveInfo.iconId, isLive)
            }
            setInPictureInPicture(true)
            hostActivity.finish()
            // Zero animation ids close the host with no transition.
            hostActivity.overridePendingTransition(0, 0)
            return
        }
    }
}
