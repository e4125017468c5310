package utils

/** The file helpers of [files.FileTypeUtils], under the package the chat screen imports them from. */
typealias FileTypeUtils = files.FileTypeUtils
