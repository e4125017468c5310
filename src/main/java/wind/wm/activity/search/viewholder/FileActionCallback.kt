/*
 * Callback contract for downloading or previewing a file message.
 */
package wind.wm.activity.search.viewholder

import wind.wm.model.ChatMessageModel

interface FileActionCallback {

    fun downloadFile(model: ChatMessageModel, callback: () -> Unit)

    fun previewFile(model: ChatMessageModel)
}
