package wind.wm.util

/** The file helpers of [files.FileTypeUtils], under the package the chat code imports them from. */
typealias FileTypeUtils = files.FileTypeUtils
