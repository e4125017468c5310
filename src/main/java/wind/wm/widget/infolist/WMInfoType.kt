package wind.wm.widget.infolist

/** The kinds of rows a [WMInfoList] draws. */
enum class WMInfoType {
    /** Avatar, name (title) and signature (subtitle) of a user. */
    TYPE_USER_INFO,

    /** An empty gap between groups of rows. */
    TYPE_SPACE,

    /** A label (title) with its value (subtitle) under it. */
    TYPE_LEFT_SUB_TEXT,

    /** A title with an arrow at the right end. */
    TYPE_RIGHT_TEXT_ARROW,

    /** One centred title, an action. */
    TYPE_CENTER_TITLE,

    /** A label (title) at the left and its value (content) at the right end. */
    TYPE_LEFT_RIGHT_TEXT,

    /** A label (title) with a switch at the right end. */
    TYPE_RIGHT_CHECKBOX,
}
