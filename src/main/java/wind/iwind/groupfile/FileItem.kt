package wind.iwind.groupfile

import java.io.Serializable

/**
 * One file of a group's files (群文件) as the IM server lists it: its file server tag (guid), name
 * and size, who put it there (userId, owner's name) and when (uptime, "yyyyMMdd hhmmss"). The page
 * keeps its pick (isSelected) and download progress (prePercent, 0..100) on it.
 */
class FileItem(
    var guid: String = "",
    var fileName: String? = null,
    var size: Long = 0,
    var userId: Int = 0,
    var owner: String? = null,
    var uptime: String = "",
) : Serializable {
    var isSelected: Boolean = false
    var prePercent: Int = 0
}
