package resource

import app.config.ResourceUtils2

/** The text of a string resource, under the name the group files page reads its texts by. */
object LocalizedStrings {
    @JvmStatic
    fun get(resId: Int): String = ResourceUtils2.getString(resId)
}

/** [LocalizedStrings] under the other name the group files page uses. */
typealias ResourceStrings = LocalizedStrings
