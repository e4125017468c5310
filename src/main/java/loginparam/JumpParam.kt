package loginparam

/** The login jump parameters under the package the app's login router imports them from. */
typealias JumpParam = login.params.JumpParam
