package wind.wm.http

/** What kind of file an upload is, as the file server's fileType code. */
enum class HttpUploadFileType(val value: Int) {
    FILE(1),
    IMAGE_ORIGINAL(2),
    IMAGE_THUMB(3),
    VIDEO_ORIGINAL(4),
    VIDEO_THUMB(5),
    VOICE(6);

    @JvmName("fileTypeValue")
    fun getValue(): Int = value
}
