package entity

/** The chat server's UserInfo model, under the package the online search list imports it from. */
typealias UserInfo = com.selmetix.wm.network.request.contact.model.UserInfo
