package login

/**
 * [app.meta.LoginMeta] under the name the login callbacks import.
 */
typealias LoginMeta = app.meta.LoginMeta
