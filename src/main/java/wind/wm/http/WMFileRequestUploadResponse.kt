package wind.wm.http

/**
 * The file server's JSON answer to a request to upload a file: status 0 is success, error says why
 * not; data holds the tag the file is uploaded under and whether its bytes must still be sent
 * (false when the server already has a file with that MD5).
 */
class WMFileRequestUploadResponse(
    var status: Int = 0,
    var error: String? = null,
    var data: Data? = null
) {
    class Data(
        var fileTag: String? = null,
        var needUpload: Boolean = false
    )
}
