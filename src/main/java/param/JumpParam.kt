package param

/** The login jump parameters under the name LoginApi imports. */
typealias JumpParam = login.params.JumpParam
