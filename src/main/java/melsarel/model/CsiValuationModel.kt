package melsarel.model

/**
 * A bond's CSI valuation as a quote board shows it: two labelled values (net price, yield) as
 * display text, and noAuth when the user lacks the valuation's right (both values then "--").
 */
class CsiValuationModel(
    val noAuth: Boolean,
    val label1: String,
    val value1: String,
    val label2: String,
    val value2: String
)
