package com.selmetix.explorer

/**
 * Where FileDownloader saves a file: SHARED, the device's shared Downloads folder (the app's own
 * external Downloads folder where that is not writable); PRIVATE, the app's files folder.
 */
enum class DirType {
    SHARED,
    PRIVATE
}
