package voicesession

import android.os.SystemClock
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.wework.business.VoiceMsgStatus
import com.selmetix.wework.nativeapi.WeworkNative
import scheduler.TaskScheduler
import wework.SessionListener

private const val TAG = "VoiceSession"

/** 会话抽象 */
class VoiceSession {

  var headerMessage: VoiceMessage? = null
  var requestId: String? = null
  var lastActiveTime: Long = 0

  /**
   * Reschedules itself every timeout interval while connected. Once the gap since the last
   * activity exceeds the timeout, it reports status -1 and stops rescheduling. Remote silence is
   * noticed after roughly one to two intervals.
   */
  fun checkHeartbeatTimeout() {
    if (!VoiceModule.isEnabled()) {
      return
    }
    if (!isConnected()) {
      return
    }
    val lastActiveTime = lastActiveTime
    val currentElapsedTime = SystemClock.elapsedRealtime()
    val timeout = VoiceModule.getTimeoutMillis()
    if (currentElapsedTime - lastActiveTime > timeout) {
      val listener = getModuleCallback()
      ThreadUtils.runOnUiThread {
        listener?.onStatus(-1, "会话远程设备已离线")
      }
    } else {
      TaskScheduler.runDelayed(
          {
            checkHeartbeatTimeout()
          }, timeout
      )
    }
  }

  fun reset() {
    headerMessage = null
    requestId = null
  }

  fun buildMessage(
      state: VoiceMsgStatus,
      message: String,
      version: Long
  ): VoiceMessage? {
    return headerMessage?.buildWithState(
        state, message, version
    )
  }

  fun getMessageCallback(): MessageCallback? {
    return null
  }

  fun getModuleCallback(): SessionListener<VoiceChannel>? {
    return null
  }

  /**
   * A session is connected exactly while a header message is set; reset clears it.
   */
  fun isConnected(): Boolean {
    return headerMessage != null
  }

  /**
   * With no header, any message is accepted and may become the header. Otherwise the message must
   * come from the same remote device and have the same scene.
   */
  fun acceptsMessage(message: VoiceMessage): Boolean {
    val currentHeaderMessage = headerMessage
    if (currentHeaderMessage == null) {
      WeworkNative.log(
          TAG,
          "当前消息可作为新消息头"
      )
      if (message.appDeviceNumber.isEmpty() && message.pcDeviceNumber.isNotEmpty()) {
        WeworkNative.log(
            TAG,
            "当前PC端主动建立会话的头消息"
        )
      }
      if (message.appDeviceNumber.isNotEmpty() && message.pcDeviceNumber.isEmpty()) {
        WeworkNative.log(
            TAG,
            "当前APP端主动建立会话的头消息"
        )
      }
      return true
    } else {
      // && binds tighter than ||. This reads as (disabled and PC numbers differ) or (enabled and
      // app numbers differ).
      if (!VoiceModule.isEnabled() && !StringUtils.equals(
              currentHeaderMessage.pcDeviceNumber,
              message.pcDeviceNumber
          ) || VoiceModule.isEnabled() && !StringUtils.equals(
              currentHeaderMessage.appDeviceNumber,
              message.appDeviceNumber
          )
      ) {
        WeworkNative.log(
            TAG,
            "当前已经存在会话"
        )
        return false
      }

      if (currentHeaderMessage.scene == message.scene) {
        WeworkNative.log(
            TAG,
            "本次会话内收到远程消息:$message"
        )
        return true
      }
      return false
    }
  }

  /**
   * Uses elapsedRealtime, the clock checkHeartbeatTimeout compares against, so wall-clock changes
   * do not shift the timeout.
   */
  fun updateLastActiveTime(message: VoiceMessage) {
    lastActiveTime = SystemClock.elapsedRealtime()
  }

  /**
   * Only an enabled module stamps the activity time and starts timeout checks. Otherwise the
   * header alone marks the session as connected.
   */
  fun startSession(currentHeaderMessage: VoiceMessage) {
    headerMessage = currentHeaderMessage
    if (VoiceModule.isEnabled()) {
      lastActiveTime = SystemClock.elapsedRealtime()
      checkHeartbeatTimeout()
    }
  }

}
