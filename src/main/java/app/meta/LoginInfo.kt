package app.meta

/**
 * What a sky login is made with ([LoginMeta]) under the name the login wrapper takes it by.
 */
typealias LoginInfo = LoginMeta
