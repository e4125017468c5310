package common

/** [files.FileOpener], under the package some chat screens import it from. */
typealias FileOpener = files.FileOpener
