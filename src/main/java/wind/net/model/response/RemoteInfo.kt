package wind.net.model.response

/** A notice of what another device of the user did (type 26): the action code it reports. */
class RemoteInfo(var shareAction: String? = null) : BaseInfo()
