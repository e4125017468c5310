package remote

/** The chat server's group model under the package ModelExtensions imports it from. */
typealias GroupInfo = com.selmetix.wm.network.request.contact.model.GroupInfo
