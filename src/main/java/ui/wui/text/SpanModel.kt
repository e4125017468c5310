package ui.wui.text

/** The value of a rich text: the text model it is made from. */
class SpanModel(val textModel: TextModel)
