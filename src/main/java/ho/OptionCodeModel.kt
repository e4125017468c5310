package ho

/**
 * One bond option entry as the option pages list it: a variety (code, its security id), an
 * underlying futures contract (underCode), or an option series; name is the full name, showName
 * the short one that the pickers show. isSelected marks the entry chosen by default.
 */
class OptionCodeModel(
    var code: String = "",
    var name: String? = null,
    var showName: String? = null,
    var securityId: String? = null,
    var underCode: String = "",
    var isSelected: Boolean = false
)
