package fileutil

/** The file helpers of [files.FileTypeUtils], under the package the forwarded file item imports them from. */
typealias FileTypeUtils = files.FileTypeUtils

/** [files.FileOpener], under the package the forwarded file item imports it from. */
typealias FileOpener = files.FileOpener
