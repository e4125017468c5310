package contactmodel

/** The chat server's UserInfo model, under the package some responses import it from. */
typealias UserInfo = com.selmetix.wm.network.request.contact.model.UserInfo
