package wind.android.f9.util

/**
 * One F9 favorite entry: the shown name, the function id and the command id of a group or child
 * item of the F9 menu.
 */
internal data class F9FavoriteData(val name: String, val funcId: String, val commandId: String)
