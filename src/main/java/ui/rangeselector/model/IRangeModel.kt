package ui.rangeselector.model

/**
 * The range chosen on a chart with the range selector: the rectangle it covers on screen, in
 * pixels. Subclasses add what the range stands for (e.g. the data indices it clips).
 */
abstract class IRangeModel {
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f
}
