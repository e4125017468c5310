/*
 * Decides whether a newly arrived message should ring or vibrate, and carries out that alert.
 * checkNoticeInit loads the per-user notice settings from the key-value table on an IO coroutine
 * into a class-wide cache and registers a RingerModeReceiver that keeps the cached
 * systemRingerMode in step with the device. notifyNewMessage then debounces, asks shouldNotify
 * whether the conversation type and PC presence allow an alert, and dispatches on systemRingerMode
 * to vibrate or playRingtone. While the cache is null, shouldNotify returns false and no alert is
 * produced.
 */
package wind.wm.activity.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.AppContextHolder
import resources.RawResources
import wind.wm.db.WMDBManager
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil
import wind.wm.widget.PCStatus

/**
 * 消息提醒（铃声 / 振动）管理器
 *
 * 管理消息提醒设置的初始化、判断是否需要通知、播放铃声和触发震动。
 * 单例，通过 [getInstance] 获取。
 *
 * 设置数据从数据库读取并缓存到内存（[noticeSettings]），
 * 铃声播放使用系统 MediaPlayer，震动使用 Vibrator API，
 * 系统铃声模式变化通过 [RingerModeReceiver] 监听。
 */
class SoundVibrateManager{

    /**
     * Members here belong to the class rather than the singleton, so RingerModeReceiver reads and
     * updates the settings cache through getNoticeSettings without holding a manager instance.
     */
    companion object {

        /** 单例实例 */
        @Volatile
        private var instance: SoundVibrateManager? = null

        /** 消息提醒设置的内存缓存，从数据库初始化后填充 */
        private var noticeSettings: MessageNoticeSettingModel? = null

        /**
         * 获取单例实例（双重检查锁定）
         */
        fun getInstance(): SoundVibrateManager? {
            if (instance == null){
                synchronized(this){
                    if (instance == null){
                        instance = SoundVibrateManager()
                    }
                }
            }
            return instance
        }

        /**
         * 获取消息提醒设置的内存缓存
         */
        fun getNoticeSettings(): MessageNoticeSettingModel? {
            return noticeSettings
        }

        /**
         * 设置消息提醒设置的内存缓存
         */
        fun setNoticeSettings(settings: MessageNoticeSettingModel?) {
            noticeSettings = settings
        }
    }

    /**
     * Receives exceptions that escape coroutines launched with it; the launched body already
     * catches Throwable, so this only logs what gets past that catch. With SupervisorJob a failed
     * child does not cancel the scope or later launches.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private val _handler = CoroutineExceptionHandler { _, exception ->
        LogUtil.log("wm_chat_message","捕获异常>>>$exception")
    }

    /** 协程作用域，SupervisorJob + 调度器 */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 系统铃声模式广播接收器实例 */
    private var ringerReceiver: BroadcastReceiver? = null

    /** 上次响铃时间，用于 1 秒内防抖 */
    private var lastRingTime = 0L

    /** 广播接收器是否已注册，防止重复注册 */
    private var ringerReceiverRegistered = false

    /**
     * 检查并初始化消息提醒设置。
     *
     * 若内存缓存 [noticeSettings] 为空，则从数据库读取 key-value（key = "new_message_notice"），
     * 反序列化为 [MessageNoticeSettingModel] 并缓存到内存。
     *
     * 同时注册 [RingerModeReceiver] 广播接收器监听系统铃声模式变化。
     */
    fun checkNoticeInit() {
        try {
            // Snapshot of the class-wide cache; once it is set, later calls return without
            // reloading or re-registering the receiver.
            val noticeSettings = noticeSettings
            if (noticeSettings == null) {
                // The load runs on Dispatchers.IO, so this method returns before the cache is
                // filled; a second call in that gap launches another load.
                coroutineScope.launch(_handler) {
                    try {
                        //获取消息提醒设置值
                        val messageNoticeSettingKey = "new_message_notice"
                        // Settings are stored per login user, keyed by the user id as a string
                        // together with the fixed key.
                        val loginUserId = WMDataCenter.getLoginUserId()
                        val messageNoticeSettingValue =
                            WMDBManager.getDatabase().keyValueDao().getValue(loginUserId.toString(),messageNoticeSettingKey)
                        LogUtil.log("wm_other","SoundVibrateManager>>>消息提醒设置>>>数据库缓存>>>$messageNoticeSettingValue")
                        //构造成实体
                        val messageNoticeSettingModel = messageNoticeSettingValue?.takeIf {
                            it.isNotEmpty()
                        }?.let {messageNoticeSettingJson ->
                            runCatching {
                                GsonUtils.fromJson(messageNoticeSettingJson,MessageNoticeSettingModel::class.java)
                            }.getOrNull()
                        } ?: MessageNoticeSettingModel()
                        //赋值(本地化缓存)
                        setNoticeSettings(messageNoticeSettingModel)
                        //注册系统静音或震动监听器
                        synchronized(this@SoundVibrateManager) {
                        if (ringerReceiverRegistered) {
                            ringerReceiver?.let {
                                AppContextHolder.getContext().unregisterReceiver(it)
                                ringerReceiverRegistered = false
                            }
                        }
                        try {
                            ringerReceiver = RingerModeReceiver()
                            AppContextHolder.getContext().registerReceiver(
                                ringerReceiver,
                                IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
                            )
                            // Set only after registration returns, so a failed register leaves the
                            // flag false and the next load does not try to unregister it.
                            ringerReceiverRegistered = true
                        } catch (e: IllegalArgumentException) {
                            // 极端情况下抛出，忽略
                            LogUtil.log("wm_other","BroadcastReceiver>>>$e")
                        }
                        }
                    } catch (e: Throwable){
                        Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager\$checkNoticeInit\$1",e)
                    }
                }
            }
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
        }
    }

    /**
     * 根据消息提醒设置判断指定会话是否需要通知（响铃/震动）。
     *
     * 综合以下条件决定：
     * 1. 设置尚未初始化时不通知
     * 2. [MessageNoticeSettingModel.pcOnlineMessageNotice] 开启时，直接按会话类型判断
     * 3. 关闭时，仅在 PC 处于默认、离线或隐藏状态时按会话类型判断，否则不通知
     * 4. 单聊按 singleNotice 控制，群聊按 groupNotice 控制
     *
     * @param conversationId 会话 ID，用于区分单聊和群聊
     * @return 是否应该响铃/震动
     */
    fun shouldNotify(conversationId: Int): Boolean{
        try {
            val messageNoticeSettingModel = noticeSettings
            if (messageNoticeSettingModel != null){
                //pc是否开启了消息提醒
                val pcOnlineMessageNotice = messageNoticeSettingModel.pcOnlineMessageNotice
                //获取pc的在线状态
                if (!pcOnlineMessageNotice) {
                    val wmDataCenter = WMDataCenter
                    val loginUserId = wmDataCenter.getLoginUserId()
                    val userStatus = wmDataCenter.getUserStatus(loginUserId)
                    val pcStatus = userStatus?.first
                    // Example: with pcOnlineMessageNotice false and the PC in any other status,
                    // the result is false; a missing user status gives a null pcStatus, which
                    // matches none of the three and also returns false.
                    if (pcStatus == PCStatus.PC_DEFAULT || pcStatus == PCStatus.PC_OFFLINE || pcStatus == PCStatus.PC_HIDDEN) {
                        // 单聊/群聊判断
                        return if (ChatExtensions.isSingleChat(conversationId)) messageNoticeSettingModel.singleNotice else messageNoticeSettingModel.groupNotice
                    } else {
                        return false
                    }
                }
                // Reached when pcOnlineMessageNotice is true, so PC presence is ignored and only
                // singleNotice or groupNotice decides.
                return if (ChatExtensions.isSingleChat(conversationId)) messageNoticeSettingModel.singleNotice else messageNoticeSettingModel.groupNotice
            }
            // Settings not yet loaded into the cache.
            return false
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
            return false
        }
    }

    /**
     * 播放新消息铃声。
     *
     * 使用 [MediaPlayer] 播放 raw 资源，
     * 根据耳机连接情况调整 AudioAttributes（蓝牙 A2DP → MEDIA / MUSIC，有线耳机 → 强制可听，
     * 其他 → NOTIFICATION_RINGTONE / SONIFICATION）。
     */
    fun playRingtone() {
        try {
            LogUtil.log("wm_chat_message","SoundVibrateManager>>>新消息>>>响铃")
            val audioManager = AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var isWiredHeadsetConnected = false
            var isWiredHeadphoneConnected = false
            val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            // Scans all current outputs; an A2DP device sets isWiredHeadsetConnected and a wired
            // headphone or headset sets isWiredHeadphoneConnected, and both may end up true.
            for (audioDevice in audioDevices) {
                if (audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    isWiredHeadsetConnected = true
                    //蓝牙耳机
                } else if (audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADSET){
                    isWiredHeadphoneConnected = true
                    //有线耳机
                }
            }
            val audioAttributesBuilder = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            // The A2DP case is checked first and wins when both flags are true, routing the sound
            // as media music; with only wired output the notification defaults stay and audibility
            // is enforced; otherwise the defaults set on the builder are reapplied.
            if (isWiredHeadsetConnected) {
                audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
                audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            } else if (isWiredHeadphoneConnected) {
                audioAttributesBuilder.setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            } else {
                audioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            }
            // A new player and audio session are created per call; if MediaPlayer.create fails it
            // returns null, start throws, and the outer catch logs it.
            val mediaPlayer = MediaPlayer.create(AppContextHolder.getContext(), RawResources.newMessageRing, audioAttributesBuilder.build(), audioManager.generateAudioSessionId())
            mediaPlayer.start()
            // 播放完成后释放资源
            mediaPlayer.setOnCompletionListener { mp -> releasePlayer(mp)}
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
        }
    }

    /**
     * 收到新消息时的统一通知入口。
     *
     * 包含防抖（1 秒内不重复响铃）、根据设置判断是否需要通知，
     * 再按系统静音状态分别走播放铃声或震动分支。
     *
     * @param conversationId 会话 ID，用于区分单聊/群聊并各自判断通知设置
     */
    fun notifyNewMessage(conversationId: Int){
        try {
            // 避免 1S 内多次响铃
            val currentTime = System.currentTimeMillis()
            // Example: lastRingTime 10000 and a message at 10600 gives 600 < 1000, so it returns
            // silently; lastRingTime starts at 0, so the first message passes.
            if (currentTime - lastRingTime < 1000) {
                return
            }
            //是否需要响铃或者振动
            val checkRing = shouldNotify(conversationId)
            LogUtil.log("wm_chat_message","SoundVibrateManager>>>checkRing=$checkRing")
            if (checkRing){
                // The timestamp is updated only when shouldNotify allows a notification.
                lastRingTime = currentTime
                //振动或者响铃
                when(noticeSettings?.systemRingerMode){
                    // Silent mode still counts as a notification for the debounce, since
                    // lastRingTime was already updated.
                    0 -> {
                        LogUtil.log("wm_chat_message","SoundVibrateManager>>>新消息>>>当前静音")
                    }
                    1 -> {
                        //震动
                        vibrate()
                    }
                    2 -> {
                        //响铃
                        playRingtone()
                    }
                    else -> {
                        LogUtil.log("wm_chat_message","SoundVibrateManager>>>systemRingerMode=${noticeSettings?.systemRingerMode}")
                    }
                }
            }
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
        }
    }

    /**
     * 触发设备震动。
     *
     * 使用 [VibrationEffect.createWaveform] 产生 100ms 震动、50ms 暂停、300ms 震动的节奏，
     * 仅在设备具备振动器时执行。
     */
    fun vibrate() {
        try {
            LogUtil.log("wm_chat_message","SoundVibrateManager>>>新消息>>>震动")
            val vibrator = AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Without a vibrator the method does nothing. The pattern lasts 450 ms in total.
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(0, 100L, 50L, 300),  // 静音0ms + 震动100 + 静音50 + 震动300
                        intArrayOf(0, 255, 0, 255),      // 强度值
                        -1                                   // 不重复
                    )
                )
            }
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
        }
    }

    /**
     * 释放 MediaPlayer 资源。
     */
    private fun releasePlayer(mediaPlayer: MediaPlayer) {
        try {
            // After release the player cannot be used again; this is reached from the completion
            // listener set in playRingtone.
            mediaPlayer.release()
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.wm.activity.setting.SoundVibrateManager",e)
        }
    }

}
