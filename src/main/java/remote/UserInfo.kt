package remote

/** The chat server's user model under the package ModelExtensions imports it from. */
typealias UserInfo = com.selmetix.wm.network.request.contact.model.UserInfo
