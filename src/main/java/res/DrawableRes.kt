package res

/** The drawable ids, under the name some chat rows import them by. */
typealias DrawableRes = app.ids.DrawableRes2
