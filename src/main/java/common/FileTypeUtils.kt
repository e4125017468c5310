package common

/** The file helpers of [files.FileTypeUtils], under the package some chat screens import them from. */
typealias FileTypeUtils = files.FileTypeUtils
