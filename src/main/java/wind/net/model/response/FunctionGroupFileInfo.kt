package wind.net.model.response

/** A group file (群文件) notice: which group, which file, and what was done to it. */
class FunctionGroupFileInfo : BaseInfo() {
    var groupId: Int = 0
    var fileTag: String? = null
    var fileName: String? = null
    var action: Int = 0
}
