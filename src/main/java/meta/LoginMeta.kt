package meta

/**
 * [app.meta.LoginMeta] under the name the sky plug-ins import.
 */
typealias LoginMeta = app.meta.LoginMeta
