package wind.wm.model

import android.content.Context

/**
 * One extra function of the chat input's menu (camera, file, voice call, ...): its icon and title.
 */
interface ChatMessage {
    /** The icon's drawable id. */
    fun getIcon(context: Context): Int

    fun getTitle(): String
}
