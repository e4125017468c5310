package wind.net.model.response

/** A text with faces (type 4): the faces are put back into [chatMessage] as "[name]". */
class CombinedTextInfo : ChatInfo()
