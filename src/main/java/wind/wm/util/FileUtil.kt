package wind.wm.util

/** The chat module's file helpers ([FileUtil2]) under the name the chat screen uses. */
typealias FileUtil = FileUtil2
