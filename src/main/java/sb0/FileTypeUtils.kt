package sb0

/** The file helpers of [files.FileTypeUtils], under the package some chat rows import them from. */
typealias FileTypeUtils = files.FileTypeUtils

/** [files.FileOpener], under the package some chat rows import it from. */
typealias FileOpener = files.FileOpener
