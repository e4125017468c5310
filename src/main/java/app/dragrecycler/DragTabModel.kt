package app.dragrecycler

/**
 * selected marks a tab above the divider. draggable = false blocks dragging and hides the delete
 * icon.
 */
open class DragTabModel(val metadata: Any, val title: String?, var selected: Boolean, val draggable: Boolean) {
    /** selected under the name some callers read. */
    val isSelected: Boolean
        get() = selected

    /** metadata under the name some callers read. */
    val third: Any
        get() = metadata
}
