package app.fusion

/**
 * A card of a combined market screen as its JSON gives it: the items it lays out.
 */
class FusionCard {
    var items: MutableList<FusionCardItem> = ArrayList()
}
