package pk

import android.content.Intent

/**
 * A page of the live room that takes the intents the room's activity gets again (such as a file
 * picked for upload).
 */
interface IntentHandler {
    fun onNewIntent(intent: Intent)

    /** The same, under the name the room's activity calls. */
    fun handleNewIntent(intent: Intent) {
        onNewIntent(intent)
    }
}
