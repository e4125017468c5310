package groupmodel

/** The chat server's GroupInfo model, under the package the heroes page imports it from. */
typealias GroupInfo = com.selmetix.wm.network.request.contact.model.GroupInfo
