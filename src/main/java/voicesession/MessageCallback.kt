package voicesession

/** 通话会话回调 */
interface MessageCallback {

  /**
   * VoiceChannel calls this on the UI thread for valid messages that are neither connect requests
   * nor connect responses.
   */
  fun onMessage(message: VoiceMessage)
}
