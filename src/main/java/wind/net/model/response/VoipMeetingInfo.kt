package wind.net.model.response

/**
 * A voice-call message: the action code of what happened to the call, its type, the chat the
 * call belongs to, the room and its media server (room id, ip, port, domain), and the call's
 * length once it closed.
 */
class VoipMeetingInfo(
    var action: String?,
    var meetingType: String?,
    var groupId: String?,
    var roomId: String?,
    var ipAddress: String?,
    var port: String?,
    var domain: String?,
    var time: String?
) : BaseInfo()
