package app.res

/** The style ids, under the package some screens import them from. */
typealias StyleIds = app.ids.StyleIds
