package wind.wm.activity.file

import wind.iwind.filebrowser.util.FileInfo
import wind.wm.model.ChatMessageModel

/**
 * What the user picked to send as files: file messages that already carry a server file tag
 * (sent again without upload) and local files (uploaded first).
 */
class SelectFileResult(
    val messages: List<ChatMessageModel>,
    val files: List<FileInfo>
)
