package fileutils

import files.FileTypeUtils

/** Whether this file name's extension is one of the string-array resource [extensionsRes] ([FileTypeUtils.matchesExtension]). */
fun String.isSameSuffix(extensionsRes: Int): Boolean = FileTypeUtils.matchesExtension(this, extensionsRes)
