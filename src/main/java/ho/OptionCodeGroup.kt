package ho

/**
 * The option varieties of one group (groupName) as the code picker shows them, one roller column
 * per group; codeList holds OptionCodeModel entries.
 */
class OptionCodeGroup(
    var groupName: String? = null,
    var codeList: MutableList<Any> = ArrayList()
)
