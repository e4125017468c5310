package image.api

/** The live server's answer to an uploaded image: the id under which it keeps the image. */
class UploadImageResponse {
    var iconId: String? = null
}
