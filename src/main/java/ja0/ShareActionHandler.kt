package ja0

import android.content.Context

/**
 * Opens what a share code in a chat message stands for (a service found through AutoService,
 * listed by share.ShareActionRegistry).
 */
interface ShareActionHandler {
    fun onShareCodeClick(context: Context, shareCode: String)
}
