package wind.wm.network.request.contact.model

import wind.wm.network.request.contact.RetCodeResponse

/** The IM server's answer to an avatar update: its return code and message; 0 is success. */
class AvatarUpdateResponse : RetCodeResponse()
