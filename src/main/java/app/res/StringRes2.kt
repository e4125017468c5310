package app.res

/** The string ids, under the package the chat files import them from. */
typealias StringRes2 = app.ids.StringRes2
