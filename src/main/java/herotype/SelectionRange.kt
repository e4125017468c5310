package herotype

/**
 * One range of the hero (群英会) type selection: its id, the type it belongs to, its kind, the
 * name shown, and its picture and avatar addresses.
 */
data class SelectionRange(
    val rangeId: Int,
    val rangeTypeId: Int,
    val rangeType: Byte,
    val rangeName: String?,
    val picPath: String?,
    val avatar: String?
)
