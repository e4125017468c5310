package windinfo.android.bussiness.netdisknew.bean

/**
 * One file in the cloud disk's file lists: its id, name and extension, where it came from
 * (classification: REPORT, DOC, PIC, NEWS, AUDIO, VIDEO, RESEARCH, ...; sourceCategory: UPLOAD,
 * COLLECT or browsed), when it was last opened (accessTime, "yyyy-MM-dd ..."), its download link and
 * its extra info (JSON, e.g. the file size), and whether the list has it checked.
 */
class AliceFileItem {
    var fileId: String? = null
    var fileName: String? = null
    var fileExtension: String? = null
    var classification: String? = null
    var sourceCategory: String? = null
    var accessTime: String? = null
    var fileLink: String? = null
    var extraInfo: String? = null
    var isChoose: Boolean = false
}
