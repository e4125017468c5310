package ui.view.morefilterpopview

/**
 * One filter of a filter pop view: its title and options, and whether more than one option may be
 * picked at once (multiSelect).
 */
class FilterModel(
    var title: String?,
    var options: List<OptionModel<*>>,
    var multiSelect: Boolean
)
