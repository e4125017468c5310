package wind.wm.activity.chat.viewmodel

/**
 * The replies to a conversation request of the online service, as a listener object in
 * ChatViewModel.initiateOnlineServiceV2 takes them: a dialog to show (passcode 2 carries an error
 * text in content), the conversation, the send result, or an error. (The request itself answers
 * through InitiateOnlineServiceListener.)
 */
interface ConversationListener {
    fun processDialog(info: DialogInfo?)
    fun success(info: RespConversationInfo?)
    fun processResponse(resp: BaseSendSuccessResp?)
    fun error(code: String?, message: String?)
}

/** A dialog the online service asks to show: its kind ([passcode]) and text. */
class DialogInfo(val passcode: Int, val content: String?)

/** The online-service conversation that a request opened (its listener reads nothing of it). */
class RespConversationInfo

/** The server's acknowledgement of a sent message (its listener reads nothing of it). */
class BaseSendSuccessResp
