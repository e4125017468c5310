package wind.wm.model

/**
 * The chat list's view type of a function message (type 10) by its kind: the message handlers that
 * draw a kind claim this view type (ChatMessageHandler.matchesViewType). It is kept apart from the
 * plain message types (0 to a few hundred), which the handlers claim as they are.
 */
object FunSubTypeResolver {
    private const val FUNCTION_VIEW_TYPE = 10_000

    /** The view type of a function message of [subType]; -1 for a message without one. */
    @JvmStatic
    fun getViewType(subType: Int?): Int = if (subType == null) -1 else FUNCTION_VIEW_TYPE + subType

    @JvmStatic
    fun getViewType(subType: FunSubType): Int = getViewType(subType.subType)

    /** [getViewType] under the name some handlers use. */
    @JvmStatic
    fun toViewType(subType: FunSubType): Int = getViewType(subType)
}
