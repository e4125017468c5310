package utils

/** [files.FileOpener] under the package the chat screen imports it from. */
typealias FileOpener = files.FileOpener
