package wind.wm.activity.setting

/**
 * 消息提醒设置: what SoundVibrateManager reads before it rings or vibrates for a new message. Stored
 * as JSON in the key-value table under "new_message_notice" for the login user; a missing row
 * gives these defaults (notify for single and group chats, also while the PC is online, ringer
 * mode normal until RingerModeReceiver reports the system's).
 */
class MessageNoticeSettingModel(
    /** 单聊消息提醒 */
    var singleNotice: Boolean = true,
    /** 群聊消息提醒 */
    var groupNotice: Boolean = true,
    /** PC在线时手机也提醒 */
    var pcOnlineMessageNotice: Boolean = true,
    /** 系统铃声模式: AudioManager.RINGER_MODE_SILENT 0, VIBRATE 1, NORMAL 2 */
    var systemRingerMode: Int = 2,
)
