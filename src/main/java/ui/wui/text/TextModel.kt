package ui.wui.text

/**
 * A text to fill with a security's indicators: the template (a string resource), the security and
 * the indicators whose values go into the template.
 */
class TextModel {
    var template: Int = 0
    var windCode: String? = null
    var indicator: List<Int> = emptyList()
}
