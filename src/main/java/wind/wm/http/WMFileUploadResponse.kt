package wind.wm.http

/**
 * The file server's JSON answer to one uploaded slice: status 0 is success, error says why not;
 * data.complete is true once the whole file is there, with the tag the server keeps it under.
 */
class WMFileUploadResponse(
    var status: Int = -1,
    var error: String? = null,
    var data: Data? = null
) {
    class Data(
        var fileTag: String? = null,
        var complete: Boolean = false
    )
}
