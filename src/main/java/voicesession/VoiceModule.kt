package voicesession

import wework.MessageModule

//语音会话的处理模块
abstract class VoiceModule(moduleId: Int, destTerminalType: String) :
    MessageModule<VoiceChannel>(moduleId) {

  /**
   * The module passes itself to the channel so the channel can call onSessionReady once a reply is
   * delivered.
   */
  val channel: VoiceChannel = VoiceChannel(destTerminalType, moduleId, this)

  /**
   * Returns false when the bytes are unparsable, belong to another session, or are not a valid
   * message.
   */
  override fun processMessage(
      moduleId: Int,
      msgSn: String,
      bytes: ByteArray,
      extension: String
  ): Boolean {
    return channel.handleIncoming(
        moduleId, msgSn, bytes, extension
    )
  }

  companion object {

    //是否开启语音会话功能
    private var enabled = false
    //心跳检测时间范围
    private var timeoutMillis = 30000L
    //单次语音会话的最长时间上限
    private var maxDurationSeconds = 3600
    //单次语音会话的数据缓存上限
    private var bufferSize = 6000

    fun getTimeoutMillis(): Long {
      return timeoutMillis
    }

    fun getMaxDurationSeconds(): Int {
      return maxDurationSeconds
    }

    fun getBufferSize(): Int {
      return bufferSize
    }

    fun isEnabled(): Boolean {
      return enabled
    }
  }

}
