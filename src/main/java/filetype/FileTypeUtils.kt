package filetype

/** The file helpers of [files.FileTypeUtils], under the package the message file picker imports them from. */
typealias FileTypeUtils = files.FileTypeUtils
