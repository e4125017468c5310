package wind.wm.network.request.contact

/** The IM server's answer to updating group members (command 0x63a): its return code and message; 0 is success. */
class UpdateGroupMembersResponse : RetCodeResponse()
