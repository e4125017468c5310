/*
 * Runs as a started, unbound service that releases call audio: on creation it checks whether the
 * audio mode is MODE_NORMAL and Bluetooth SCO is off, and stops itself once both hold. On each
 * failed check it resets SCO and normal mode, then checks again 2 seconds later. This repeats
 * until the release succeeds.
 */
package wind.iwind.webrtcvoicecall

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder

import wind.wm.util.LogType
import wind.wm.util.LogUtil

class WebRtcBluetoothService : Service(){

    var audioManager: AudioManager? = null

    /**
     * This does nothing while audioManager is null, which is the case until onCreate assigns it.
     */
    fun resetBluetoothSco() {
        audioManager?.apply {
            stopBluetoothSco()
            isBluetoothScoOn = false
            mode = AudioManager.MODE_NORMAL
        }
    }

    fun checkAudioStateAndRelease() {
        audioManager?.apply {
            val currentMode = mode
            val currentBluetooth = isBluetoothScoOn
            // Both conditions must hold before stopping, for example a mode of
            // MODE_IN_COMMUNICATION with SCO off still counts as a failed release.
            if (currentMode == AudioManager.MODE_NORMAL && !currentBluetooth) {
                LogUtil.log("wm_voip", "检查音频模式及蓝牙状态>>>【释放成功】", LogType.FILE)
                stopSelf()
            } else {
                LogUtil.log("wm_voip", "检查音频模式及蓝牙状态>>>【释放失败】>>>currentMode=$currentMode,isBluetoothScoOn=$currentBluetooth", LogType.FILE)
                resetBluetoothSco()

                // Check again later until the audio mode and SCO state are released
                Handler().postDelayed({
                    checkAudioStateAndRelease()
                }, 2000)

            }
        }
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        LogUtil.log("wm_voip", "开启服务处理回收蓝牙资源", LogType.FILE)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        //首次主动检查一次，
      checkAudioStateAndRelease()

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.log("wm_voip", "WebRtcBluetoothService关闭", LogType.FILE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
      // The check is driven from onCreate, not here, so repeated start requests on a live service
      // do not trigger extra checks, and the system will not recreate the service after killing
      // it.
      return Service.START_NOT_STICKY
    }
}
