package model

/** The chat user's info, under the package the voice call view model imports it from. */
typealias UserInfo = com.selmetix.wm.network.request.contact.model.UserInfo
