package wind.wm.network.request.contact.model

import wind.wm.network.request.contact.RetCodeResponse

/** The IM server's answer to an update of the user's extension info: its return code and message; 0 is success. */
class UserExtensionUpdateResponse : RetCodeResponse()
