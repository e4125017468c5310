package avatar

/** The avatar query's parameters [contactmodel.AvatarQueryRequest], under the package some callers import it from. */
typealias AvatarQueryRequest = contactmodel.AvatarQueryRequest
