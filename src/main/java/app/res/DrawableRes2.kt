package app.res

/** The drawable ids, under the package some screens import them from. */
typealias DrawableRes2 = app.ids.DrawableRes2
