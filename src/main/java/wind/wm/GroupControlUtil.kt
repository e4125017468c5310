package wind.wm

/** [GroupControlChecker] under the name the chat input uses. */
typealias GroupControlUtil = GroupControlChecker
