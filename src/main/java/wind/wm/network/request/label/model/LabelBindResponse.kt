package wind.wm.network.request.label.model

import wind.wm.network.request.contact.RetCodeResponse

/** The IM server's answer to binding users to a label or taking them off: its return code; 0 is success. */
class LabelBindResponse : RetCodeResponse()
