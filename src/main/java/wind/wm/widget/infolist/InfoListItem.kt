package wind.wm.widget.infolist

/**
 * One row of a [WMInfoList]. icon is the colour of a LEFT_SUB_TEXT row's value and rightIcon the
 * colour of a CENTER_TITLE row's title (0: the default text colour); lines caps the value's lines;
 * marginLeft indents the row's content, in pixels.
 */
class InfoListItem(val type: WMInfoType) {
    private var itemId: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var lines: Int = 1
    var icon: Int = 0
    var rightIcon: Int = 0
    var marginLeft: Int = 0
    var isArrowVisible: Boolean = false
    var onClick: (() -> Unit)? = null
    private var divider: Boolean = false
    private var contentColor: Int = 0

    /** The user (or group) the row shows, for rows with an avatar. */
    fun setId(id: Int) {
        itemId = id
    }

    fun getId(): Int = itemId

    fun setTitle(text: CharSequence?) {
        title = text?.toString()
    }

    /** The value a LEFT_RIGHT_TEXT row shows (kept as its subtitle). */
    fun setContent(content: CharSequence?) {
        subtitle = content?.toString()
    }

    /** Whether a thin line is drawn under the row. */
    fun setShowDivider(show: Boolean) {
        divider = show
    }

    fun isShowDivider(): Boolean = divider

    /** The colour of the row's value (0: the default text colour). */
    fun setContentStyle(color: Int) {
        contentColor = color
    }

    fun getContentStyle(): Int = contentColor

    fun setOnClickListener(listener: () -> Unit) {
        onClick = listener
    }
}
