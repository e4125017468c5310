package bean

/** The chat server's user model [contactmodel.UserInfo], under the package the login flow imports it from. */
typealias UserInfo = contactmodel.UserInfo
