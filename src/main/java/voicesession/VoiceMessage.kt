package voicesession

import bridge.Bridge
import com.selmetix.wework.business.VoiceMsgStatus
import com.selmetix.wework.business.VoiceScene
import device.DeviceIdUtils
import org.json.JSONObject
import wework.WeworkManager
import java.nio.charset.Charset

/** 语音通话消息体 */
class VoiceMessage : VoiceMessageBase() {

  var messageBody = ""

  //基本合法
  fun isValidMessage(): Boolean {
    if (userId.toInt() == 0) {
      return false
    }
    if (scene == VoiceScene.None) {
      return false
    }
    if (status == VoiceMsgStatus.None) {
      return false
    }
    if (appDeviceNumber.isEmpty() || pcDeviceNumber.isEmpty()) {
      return false
    }
    return true
  }

  /**
   * A request has status None and both device numbers. isValid alone would accept a message with
   * just one of them.
   */
  fun isConnectRequest(): Boolean {
    if (!isValid()) {
      return false
    }
    if (status != VoiceMsgStatus.None) {
      return false
    }
    //下面两个id必须都非空
    return appDeviceNumber != "" && pcDeviceNumber != ""
  }

  /**
   * A response also has status None, but it needs a requestId and exactly one device number. That
   * is the app number when the module is enabled and the PC number otherwise, so it never overlaps
   * a request.
   */
  fun isConnectResponse(): Boolean {
    if (!isValid()) {
      return false
    }
    if (requestId.isEmpty()) {
      return false
    }
    if (status != VoiceMsgStatus.None) {
      return false
    }
    //requestId必须不为空
    if (VoiceModule.isEnabled()) {
      //回复消息,设备号不能置空
      return appDeviceNumber != "" && pcDeviceNumber == ""
    } else {
      return appDeviceNumber == "" && pcDeviceNumber != ""
    }
  }

  /**
   * Writes requestID instead of status, body and version. parse reads the same key back into
   * requestId.
   */
  fun toRequestJson(): String {
    val json = JSONObject()
    json.put("userId", userId)
    json.put("scene", scene.value)
    json.put("pcDeviceNumber", pcDeviceNumber)
    json.put("appDeviceNumber", appDeviceNumber)
    json.put("requestID", requestId)
    return json.toString()
  }

  /** 构建出新的消息对象,用于后续发送 */
  fun buildWithState(
      state: VoiceMsgStatus,
      content: String,
      version: Long
  ): VoiceMessage {
    // requestId is not copied, so built messages carry an empty one. userId comes from the local
    // config, not from this message.
    val message = VoiceMessage()
    message.userId = WeworkManager.config.getUserId()
    message.scene = this.scene
    message.pcDeviceNumber = this.pcDeviceNumber
    message.appDeviceNumber = this.appDeviceNumber
    message.status = state
    message.messageBody = content
    message.version = version
    return message
  }

  /**
   * This is the counterpart of toRequestJson: it carries status, body and version, but no
   * requestID.
   */
  fun toJson(): String {
    val messageBodyJson = JSONObject()
    messageBodyJson.put(KEY_USER_ID, userId)
    messageBodyJson.put(KEY_SCENE, scene.value)
    messageBodyJson.put(KEY_PC_DEVICE_NUMBER, pcDeviceNumber)
    messageBodyJson.put(KEY_APP_DEVICE_NUMBER, appDeviceNumber)
    messageBodyJson.put(KEY_STATUS, status.value)
    messageBodyJson.put(KEY_MESSAGE_BODY, messageBody)
    messageBodyJson.put(KEY_VERSION, version)
    return messageBodyJson.toString()
  }

  //解析为response
  fun toReplyMessage(): VoiceMessage {
    // Keeps the remote side's device number and fills the other side with this device's own id, so
    // the reply carries both numbers.
    val message = VoiceMessage()
    message.userId = WeworkManager.config.getUserId()
    message.scene = this.scene
    message.requestId = requestId
    if (VoiceModule.isEnabled()) {
      message.pcDeviceNumber = DeviceIdUtils.getDeviceId(Bridge.context)
      message.appDeviceNumber = appDeviceNumber
    } else {
      message.pcDeviceNumber = pcDeviceNumber
      message.appDeviceNumber = DeviceIdUtils.getDeviceId(Bridge.context)
    }
    return message
  }

  companion object {

    private const val KEY_USER_ID = "userId"
    private const val KEY_SCENE = "scene"
    private const val KEY_PC_DEVICE_NUMBER = "pcDeviceNumber"
    private const val KEY_APP_DEVICE_NUMBER = "appDeviceNumber"
    private const val KEY_REQUEST_ID = "requestID"
    private const val KEY_STATUS = "status"
    private const val KEY_MESSAGE_BODY = "messageBody"
    private const val KEY_VERSION = "version"

    /**
     * Returns null for malformed UTF-8 JSON or when isValid fails. Missing keys fall back to 0 or
     * an empty string.
     */
    fun parse(bytes: ByteArray): VoiceMessage? {
      //解析为message
      try {
        val message = VoiceMessage()
        val parseStr = String(bytes, Charset.forName("UTF-8"))
        val messageBodyJson = JSONObject(parseStr)
        message.userId = messageBodyJson.optLong(
            KEY_USER_ID,
            0
        )
        message.pcDeviceNumber = messageBodyJson.optString(
            KEY_PC_DEVICE_NUMBER,
            ""
        )
        message.appDeviceNumber = messageBodyJson.optString(
            KEY_APP_DEVICE_NUMBER,
            ""
        )
        message.messageBody = messageBodyJson.optString(
            KEY_MESSAGE_BODY,
            ""
        )
        message.requestId = messageBodyJson.optString(
            KEY_REQUEST_ID,
            ""
        )
        // A missing scene or status becomes None. isValidMessage rejects that, but isValid does
        // not.
        message.scene = VoiceScene.fromValue(messageBodyJson.optInt(KEY_SCENE, VoiceScene.None.value))
        message.status = VoiceMsgStatus.fromValue(messageBodyJson.optInt(KEY_STATUS, VoiceMsgStatus.None.value))
        message.version = messageBodyJson.optLong(KEY_VERSION, 0)
        if (!message.isValid()) {
          return null
        }
        return message
      } catch (e: Exception) {
        e.printStackTrace()
        return null
      }
    }
  }


}
