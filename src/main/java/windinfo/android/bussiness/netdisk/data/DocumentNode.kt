package windinfo.android.bussiness.netdisk.data

import java.io.Serializable

/** A file of the cloud disk as a download names it (handed to DiskDownLoadActivity as "download_file"). */
class DocumentNode : Serializable {
    var nodeId: String? = null
    var nodeName: String? = null
    var nodeParentId: String? = null
    /** The size in bytes. */
    var length: Long = 0
    var MD5: String? = null
    /** How many slices the disk stores the file in. */
    var sliceCount: Short = 0
    var updateTime: String? = null
}
