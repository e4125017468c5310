package wind.wm.util

import wind.iwind.groupfile.FileItem
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

/** Group files as the file messages (type 12) that forwarding sends: name, file server tag and size. */
object FileForwardUtil {
    fun toForwardFiles(files: List<FileItem>): List<ChatMessageModel> {
        val now = WMTimeUtil.formatTime(System.currentTimeMillis())
        return files.map { item ->
            ChatMessageModel(
                ChatMessageModel.createMessageId(now, ChatSettings.nextSequence()),
                WMDataCenter.loginUserId,
                entity.ChatMessageEntity.createSortCode("", now),
                WMDataCenter.loginUserId,
                0,
                now,
                12,
                -1,
                false,
                ChatMessageStatus.SENDING,
            ).apply {
                fileName = item.fileName
                fileTag = item.guid
                fileSize = item.size
            }
        }
    }
}
