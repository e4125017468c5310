package app.meta

/**
 * What a sky login is made with (the account, how it logs in); the login manager keeps the last
 * one to log in again. The fields are added as their readers come into the build.
 */
open class LoginMeta
