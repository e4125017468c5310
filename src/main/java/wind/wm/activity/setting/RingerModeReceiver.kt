/*
 * Receives ringer-mode-change broadcasts and copies the device's current ringer mode into the
 * notice settings cached by SoundVibrateManager. onReceive filters on the action, then
 * checkRingerMode queries AudioManager, logs the mode and writes it to systemRingerMode, which
 * notifyNewMessage later reads to choose between silence, vibration and ringtone.
 */
package wind.wm.activity.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.selmetix.log.log1.Logger
import app.AppContextHolder
import wind.wm.util.LogUtil

/**
 * 系统 RingerMode 广播接收器
 *
 * 监听系统铃声模式变化（静音 / 振动 / 响铃），
 * 并同步系统当前模式到 [SoundVibrateManager] 的消息提醒设置中。
 */
class RingerModeReceiver : BroadcastReceiver() {

    /**
     * 主动查询系统当前 RingerMode 并同步到消息提醒设置。
     *
     * 在收到铃声模式变化广播时调用，
     * 确保设置中的 systemRingerMode 与系统实际状态一致。
     */
    fun checkRingerMode(){
        try {
            val audioManager = AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The values follow AudioManager's constants: 0 silent, 1 vibrate, 2 normal; any other
            // value is not logged but is still stored below.
            when(audioManager.ringerMode){
                0 -> {
                    LogUtil.log("wm_other","RingerMode>>>静音")
                }
                1 -> {
                    LogUtil.log("wm_other","RingerMode>>>震动")
                }
                2 -> {
                    LogUtil.log("wm_other","RingerMode>>>声音")
                }
            }
            //同步到消息提醒设置
            val messageNoticeSettingModel = SoundVibrateManager.getNoticeSettings()
            // If the settings cache has not been filled yet, the safe call skips the write and
            // nothing is recorded for this broadcast.
            messageNoticeSettingModel?.systemRingerMode = audioManager.ringerMode
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.RingerModeReceiver",e)
        }
    }

    /**
     * 系统广播回调入口。
     *
     * 注册到 [SoundVibrateManager.checkNoticeInit] 中，仅在收到
     * [AudioManager.RINGER_MODE_CHANGED_ACTION] 时调用 [checkRingerMode]。
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action == AudioManager.RINGER_MODE_CHANGED_ACTION) {

                checkRingerMode()
            }
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.RingerModeReceiver",e)
        }
    }
}
