package entity

/** The chat server's GroupInfo model, under the package the online search list imports it from. */
typealias GroupInfo = com.selmetix.wm.network.request.contact.model.GroupInfo
