package voicesession

import com.selmetix.wework.business.VoiceMsgStatus
import com.selmetix.wework.business.VoiceScene

/** 会话消息公共部分 */
open class VoiceMessageBase {

  var userId: Long = 0
  var pcDeviceNumber = ""
  var appDeviceNumber = ""
  var scene: VoiceScene = VoiceScene.None
  var status: VoiceMsgStatus = VoiceMsgStatus.None
  var requestId = ""
  var version: Long = 0

  /**
   * Needs a nonzero userId and at least one device number. toInt() keeps only the low 32 bits, so
   * 4294967296 counts as zero.
   */
  fun isValid(): Boolean {
    if (userId.toInt() == 0) {
      return false
    }
    if (appDeviceNumber.isEmpty() && pcDeviceNumber.isEmpty()) {
      return false
    }
    return true
  }

}
