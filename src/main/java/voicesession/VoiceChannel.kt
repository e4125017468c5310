package voicesession

import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.Logger
import com.selmetix.wework.business.VoiceMsgStatus
import com.selmetix.wework.nativeapi.WeworkNative
import wework.MessageModule
import wework.RequestInfo
import wework.SendCallback
import wework.WeworkManager

/** 语音消息的收发通道 */
class VoiceChannel constructor(
    var destTerminalType: String,
    val moduleId: Int,
    val module: MessageModule<VoiceChannel>
) {


  val session = VoiceSession()

  /**
   * session.requestId holds the whole reply JSON set in handleConnectRequest, so each beat resends
   * that reply. The task stops rescheduling once reset clears the header or the requestId.
   */
  val heartbeatTask: Runnable = Runnable {
    val requestId = session.requestId
    if (session.isConnected() && requestId != null) {
      Logger.getInstance().writeLog(
          TAG,
          "发起心跳:$requestId"
      )
      sendRaw(requestId, "", null)
      scheduleHeartbeat()
    }
  }

  fun scheduleHeartbeat() {
    WeworkManager.postDelayed(heartbeatTask, 3000)
  }


  fun sendMessage(
      state: VoiceMsgStatus,
      message: String,
      extension: String
  ) {
    sendMessageWithCallback(state, message, extension, null)

  }

  /**
   * Messages with status None are control messages: requestId plus one device number means a
   * response, and both numbers mean a request. Anything else must pass isValidMessage.
   */
  fun handleIncoming(
      moduleId: Int,
      msgSn: String,
      bytes: ByteArray,
      extension: String
  ): Boolean {
    val message = VoiceMessage.parse(bytes)
    if (message == null || !session.acceptsMessage(message)) {
      return false
    }

    // A connect response triggers a reply, and the session starts only after that reply is
    // delivered.
    if (message.isConnectResponse()) {
      handleConnectRequest(message)
      return true
    }
    if (message.isConnectRequest()) {
      //只同意第一次的连接请求
      if (!session.isConnected()) {
        session.startSession(message)
        Logger.getInstance()
            .writeLog(TAG, "与远程连接建立成功")
        val listener = session.getModuleCallback()
        ThreadUtils.runOnUiThread {
          listener?.onSessionHandle(moduleId, this)
        }
      } else {
        //刷新心跳包到期时间
        WeworkNative.log(
            TAG,
            "来自远程心跳"
        )
        session.updateLastActiveTime(message)
      }
      return true
    }

    //如果是合法的语音消息,投放到队列进行处理
    if (message.isValidMessage()) {
      val callback = session.getMessageCallback()
      ThreadUtils.runOnUiThread {
        callback?.onMessage(message)
      }
      return true
    }
    return false
  }

  fun sendMessageWithCallback(
      state: VoiceMsgStatus,
      message: String,
      extension: String,
      callback: SendCallback?
  ) {
    // Outgoing messages copy scene and device numbers from the header, so nothing can be built
    // without it.
    if (!session.isConnected()) {
      WeworkNative.log(
          TAG, "未建立通话连接,不能发送消息:$message"
      )
      return
    }
    // version is the send time in wall-clock milliseconds.
    val requestInfo = session.buildMessage(
        state,
        message, System.currentTimeMillis()
    ) ?: return
    val requestInfoStr = requestInfo.toJson()
    sendRaw(requestInfoStr, extension, callback)
  }

  /**
   * Destination and module id are always the same moduleId, and requests are never deferred.
   */
  fun sendRaw(
      message: String,
      extentsionInfo: String,
      callback: SendCallback?
  ) {
    val requestInfo = RequestInfo()
    requestInfo.terminalType = destTerminalType
    requestInfo.destId = moduleId
    requestInfo.moduleId = moduleId
    requestInfo.body =
      RequestInfo.toBody(message)
    //语音会话设置单次最长时间的消息
    requestInfo.expireSeconds = VoiceModule.Companion.getMaxDurationSeconds()
    //缓存上限
    requestInfo.timeoutMillis = VoiceModule.Companion.getBufferSize()
    requestInfo.deferrable = false
    requestInfo.extraInfo = extentsionInfo
    WeworkManager.sendMessage(
        requestInfo, callback
    )
  }

  fun resetSession() {
    session.reset()
  }

  /**
   * On a failed send the session stays unconnected, so the next response is handled the same way.
   */
  fun handleConnectRequest(remoteMessage: VoiceMessage) {
    val currentMessage = remoteMessage.toReplyMessage()
    val replyStr = currentMessage.toRequestJson()
    sendRaw(
        replyStr,
        "",
        object : SendCallback {

          override fun onSendResult(
              code: Int,
              message: String
          ) {
            //0-发送成功
            if (code == 0) {
              // A repeated response only refreshes requestId; the session and heartbeat start only
              // once.
              if (!session.isConnected()) {
                session.startSession(currentMessage)
                //立刻开启定时心跳检测
                scheduleHeartbeat()
                ThreadUtils.runOnUiThread {
                  module.onSessionReady(this@VoiceChannel)
                }
              }
              // Set after scheduleHeartbeat, which is fine because the first beat runs 3000 ms
              // later and reads it then.
              session.requestId = replyStr
              WeworkNative.log(
                  TAG,
                  "来自远程的连接建立成功,应答消息replyStr=$replyStr"
              )
            } else {
              if (!session.isConnected()) {
                WeworkNative.log(
                    TAG, "回复远程的建立连接消息发送失败"
                )
              }
            }
          }
        }
    )
  }

  companion object {

    private const val TAG = "VoiceSession"
  }

}
