package model

import android.net.Uri

/**
 * An image picked for the option AI pricing: where it is on the device, the address its upload
 * was given (null until the upload answers) and whether the upload failed.
 */
class OptionImageModel(val uri: Uri) {
    var uploadedUrl: String? = null
    var failed: Boolean = false
}
