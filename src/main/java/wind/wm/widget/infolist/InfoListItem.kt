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

    /** The row's label (its title), as the group info page sets it. */
    fun setLabel(text: CharSequence?) = setTitle(text)

    /** The value at the right end of a RIGHT_TEXT_ARROW row. */
    fun setValue(text: CharSequence?) = setContent(text)

    @JvmName("setArrowVisibleValue")
    fun setArrowVisible(visible: Boolean) {
        isArrowVisible = visible
    }

    fun setDividerVisible(visible: Boolean) = setShowDivider(visible)

    /** The divider's indent from the left, in pixels. */
    var dividerMargin: Int = 0

    @JvmName("setDividerMarginValue")
    fun setDividerMargin(margin: Int) {
        dividerMargin = margin
    }

    /** The colour of a CENTER_TITLE row's title. */
    fun setLabelColor(color: Int) {
        rightIcon = color
    }

    fun setOnItemClick(listener: () -> Unit) = setOnClickListener(listener)

    /** Whether a RIGHT_CHECKBOX row's switch is on. */
    var isChecked: Boolean = false

    @JvmName("setCheckedValue")
    fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    /** What a RIGHT_CHECKBOX row does when the user turns its switch (with the new state). */
    var onCheckedChange: ((Boolean) -> Unit)? = null

    @JvmName("setOnCheckedChangeValue")
    fun setOnCheckedChange(listener: (Boolean) -> Unit) {
        onCheckedChange = listener
    }
}
