package contactmodel

/** The chat server's GroupInfo model, under the package some responses import it from. */
typealias GroupInfo = com.selmetix.wm.network.request.contact.model.GroupInfo
