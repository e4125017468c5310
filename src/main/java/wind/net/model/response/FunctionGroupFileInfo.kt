package wind.net.model.response

/** A group file (群文件) notice: which group, which file, and what was done to it. */
class FunctionGroupFileInfo() : BaseInfo() {
    var groupId: Int = 0
    var fileTag: String? = null
    var fileName: String? = null
    var action: Int = 0

    /**
     * A notice as the function parser reads it, field by field: the group id, the file's tag and
     * name (both decoded) and the action code.
     */
    constructor(caId: String, name: String, size: String, exp: String) : this() {
        groupId = caId.toIntOrNull() ?: 0
        fileTag = name
        fileName = size
        action = exp.toIntOrNull() ?: 0
    }
}
