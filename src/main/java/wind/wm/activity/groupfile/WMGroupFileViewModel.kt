package wind.wm.activity.groupfile

import androidx.lifecycle.ViewModel
import java.io.IOException
import wind.iwind.groupfile.FileItem
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.network.request.group.GroupFileDelete
import wind.wm.network.request.group.GroupFileDeleteRequest
import wind.wm.network.request.group.GroupFileQuery
import wind.wm.network.request.group.GroupFileQueryRequest
import wind.wm.network.request.group.GroupFileQueryResponse

/** The group files page's work: listing the group's files, deleting one, downloading one. */
class WMGroupFileViewModel : ViewModel() {

    /** A page (from 1) of the group's files as the IM server lists them; throws when no answer comes. */
    suspend fun queryShareList(groupId: Int, pageNo: Int): GroupFileQueryResponse =
        GroupFileQueryRequest().send(GroupFileQuery(groupId, pageNo))?.takeIf { it.retCode == 0 }
            ?: throw IOException("no group file list for group $groupId")

    /** Takes the file off the group's files; true once the IM server accepts. */
    suspend fun deleteFile(groupId: Int, file: FileItem): Boolean =
        GroupFileDeleteRequest().send(GroupFileDelete(groupId, file.guid))?.retCode == 0

    /** Downloads the file to its group file path, keeping its progress on the item; true once it is there. */
    suspend fun downloadFile(groupId: Int, item: FileItem): Boolean =
        WMDiskBridge.download(
            item.guid, groupId, item.userId, item.fileName.orEmpty(), DownloadType.GROUP_FILE,
            resultHandler = { item.prePercent = it.progress },
        ).onSuccess { item.prePercent = 100 }.isSuccess
}

/** The order files are forwarded in: newest upload first, as the list shows them. */
class FileItemComparator : Comparator<FileItem> {
    override fun compare(first: FileItem, second: FileItem): Int = second.uptime.compareTo(first.uptime)
}
