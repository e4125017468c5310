/*
 * Pairs a title resource name with a styled span value model.
 */
package bottom.view.info

import ui.wui.text.SpanModel

data class ItemModel(
    val titleResName: String,
    val valueModel: SpanModel,
)
