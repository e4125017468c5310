package settings

/**
 * The holder of one item's view on the hidden settings screen: attached to the screen, then bound
 * to the item at its position.
 */
interface ActionIds {
    fun attach(host: AxisTextLabels)

    fun bind(position: Int, item: FinanceDataHolder)
}
