package ui.view.morefilterpopview

/**
 * One option of a filter (FilterModel): the text shown and the value it stands for. isSelected marks
 * it picked; isAll marks the option that stands for all the others (picking it drops the others);
 * isDefault marks the option picked when the filter is reset.
 */
class OptionModel<T> @JvmOverloads constructor(
    var text: String?,
    var value: T,
    var isSelected: Boolean = false,
    var isAll: Boolean = false,
    var isDefault: Boolean = false
)
