package ud0

/** [contactmodel.UserExtensionQueryModel], under the package its request imports it from. */
typealias UserExtensionQueryModel = contactmodel.UserExtensionQueryModel
