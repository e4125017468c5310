package ja0

import android.content.Context

/**
 * Opens the address of a link that was tapped in a chat message (a service found through
 * AutoService).
 */
interface UrlClickHandler {
    fun openUrl(context: Context, url: String)
}
