package wind.wm.network.request.group

import com.selmetix.sky.api.data.ByteStreamReader
import kotlin.coroutines.Continuation
import skyrequest.RequestModel
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.iwind.groupfile.FileItem
import wind.net.datamodel.SerializeAssist
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.RetCodeResponse

/*
 * The group files' requests on the IM connection (app class 1108). The first commit names neither
 * their command numbers nor their fields, so both are this build's: the IM header and the login
 * user, then the request's own fields as described at each.
 */

/** Which page (from 1, [PAGE_SIZE] files a page) of a group's files to list. */
class GroupFileQuery(val groupId: Int, val pageNo: Int) : RequestModel

/** The listed files: a short count, then for each its guid, name, size (long), user id, owner and upload time. */
class GroupFileQueryResponse : RetCodeResponse() {
    var fileInfo: List<FileItem>? = null

    override fun readResult(stream: ByteStreamReader) {
        val count = stream.readShort().toInt()
        fileInfo = (0 until count).map {
            FileItem(
                guid = stream.readString(stream.readShort().toInt()) ?: "",
                fileName = stream.readString(stream.readShort().toInt()),
                size = stream.readLong(),
                userId = stream.readInt(),
                owner = stream.readString(stream.readShort().toInt()),
                uptime = stream.readString(stream.readShort().toInt()) ?: "",
            )
        }
    }
}

/** The list request (command 1661): the group (int), the page number and the page size (shorts). */
class GroupFileQueryRequest : SkyRequest<GroupFileQuery, GroupFileQueryResponse>() {
    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(WMDataCenter.loginUserId)
        stream.writeInt(model.groupId)
        stream.writeShort(model.pageNo.toShort())
        stream.writeShort(PAGE_SIZE.toShort())
    }

    override fun start(continuation: Continuation<GroupFileQueryResponse?>) {
        postImRequest(1108, 1661, "WM查询群文件", continuation) { GroupFileQueryResponse() }
    }
}

/** A group file to take off the group's files. */
class GroupFileDelete(val groupId: Int, val guid: String) : RequestModel

/** The delete request (command 1662): the group (int) and the file's guid (a string). */
class GroupFileDeleteRequest : SkyRequest<GroupFileDelete, RetCodeResponse>() {
    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(WMDataCenter.loginUserId)
        stream.writeInt(model.groupId)
        SerializeAssist.serializeString(model.guid, stream)
    }

    override fun start(continuation: Continuation<RetCodeResponse?>) {
        postImRequest(1108, 1662, "WM删除群文件", continuation) { RetCodeResponse() }
    }
}

/** How many files a page of the group's files holds. */
const val PAGE_SIZE = 20
