package resource

import app.config.ResourceUtils2

/** The app's strings in the language it has set, under the name the chat menus read them by. */
object ConfigResource {

    @JvmStatic
    fun getString(resId: Int): String? = ResourceUtils2.getString(resId)
}
