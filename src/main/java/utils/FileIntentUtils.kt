package utils

/** Opening a file in another app: [files.FileOpener], under the name the chat screen uses. */
typealias FileIntentUtils = files.FileOpener
