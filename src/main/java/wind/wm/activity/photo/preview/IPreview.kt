/*
 * Contract for one preview item: it receives listeners, binds a chat message and resets, and
 * muting defaults to doing nothing.
 */
package wind.wm.activity.photo.preview

import android.view.View
import listener.PreviewListener
import wind.wm.model.ChatMessageModel

interface IPreview {
    fun setListeners(listener: PreviewListener, longClickListener: View.OnLongClickListener)

    fun setMute(isMute: Boolean) {}

    fun reset()

    fun bindMessage(model: ChatMessageModel)
}
