package wind.net.model.response

/**
 * A function message (type 10): [subType] tells which (0 a business card, 8 a group file notice),
 * [subInfo] keeps the raw body fields, and the matching info holds the parsed one.
 */
class FunctionInfo : BaseInfo() {
    var subType: Int = -1
    var subInfo: String? = null
    var profileInfo: FunctionProfileInfo? = null
    var groupFileInfo: FunctionGroupFileInfo? = null
}
