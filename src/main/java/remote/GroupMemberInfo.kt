package remote

/** The chat server's group member model under the package ModelExtensions imports it from. */
typealias GroupMemberInfo = com.selmetix.wm.network.request.contact.model.GroupMemberInfo
