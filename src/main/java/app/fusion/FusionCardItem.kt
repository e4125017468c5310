package app.fusion

/**
 * One item of a [FusionCard]: how many rows it shows.
 */
class FusionCardItem {
    var rows: Int = 0
}
