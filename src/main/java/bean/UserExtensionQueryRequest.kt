package bean

/** The user extension info query's parameters [contactmodel.UserExtensionQueryModel], under the name the login flow uses. */
typealias UserExtensionQueryRequest = contactmodel.UserExtensionQueryModel
