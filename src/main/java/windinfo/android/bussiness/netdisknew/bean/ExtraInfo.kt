package windinfo.android.bussiness.netdisknew.bean

/** The extra information of a shared disk file (AliceFileItem.extraInfo, JSON). */
class ExtraInfo {
    /** The size in bytes, as text. */
    var fileSize: String? = null
}
