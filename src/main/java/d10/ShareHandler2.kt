package d10

import android.content.Context

/**
 * Sends something that a page shares (a [c10.ShareInfo], an image path ...) into a chat; each kind
 * registers one as a service (@AutoService). The first one that [canHandle] the shared thing gets
 * it in [handle], which opens the friend or group picker with the message to send.
 */
interface ShareHandler2 {
    fun canHandle(any: Any): Boolean

    fun handle(context: Context, any: Any)
}
