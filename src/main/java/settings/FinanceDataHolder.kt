package settings

/**
 * One item of the hidden settings screen: the layout its view is inflated from and the factory of
 * the holder that binds it.
 */
interface FinanceDataHolder {
    /** The layout of the item's view. */
    fun layoutRes(): Int

    /** Makes the holder of the item's inflated view. */
    fun holderFactory(): HolderFactory

    fun interface HolderFactory {
        fun createHolder(view: android.view.View): ActionIds
    }
}
