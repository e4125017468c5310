package app.config

import androidx.annotation.StringRes

/** The app's string [id] ([ResourceUtils2.getString]), as a top-level function some items import. */
fun getString(@StringRes id: Int): String = ResourceUtils2.getString(id)
