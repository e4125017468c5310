package windinfo.android.bussiness.netdisknew.bean

/** A file (node) of the user's cloud disk as the disk lists it. */
class AliceFile {
    var fileId: String? = null
    var nodeId: String? = null
    var nodeName: String? = null
    /** The name's extension, e.g. "mp3". */
    var nodeExt: String? = null
    var parentId: String? = null
    /** The size in bytes. */
    var fileSize: Long? = null
    var md5: String? = null
    var sliceCount: Int? = null
    var createDate: String? = null
}
