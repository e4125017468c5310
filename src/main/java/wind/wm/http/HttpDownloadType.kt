package wind.wm.http

/** Who asks for a download, as the file server's requesterType code: a user or a group. */
enum class HttpDownloadType(val value: Int) {
    USER(1),
    GROUP(2)
}
