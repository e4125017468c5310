package com.selmetix.explorer

/**
 * The kind of media a picker offers: images, videos, both, or any file (NOT_MEDIA).
 */
enum class MediaType(val mimeTypes: Array<String>) {
    NOT_MEDIA(arrayOf("*/*")),
    IMAGE(arrayOf("image/*")),
    VIDEO(arrayOf("video/*")),
    IMAGE_VIDEO(arrayOf("image/*", "video/*"))
}
