package preference

/**
 * The user's bond display settings that the BBQ trade-detail table follows: whether its change and
 * yield columns are shown. Each observer hears the setting now and when it changes.
 */
interface BondPreferenceService {
    fun observeShowChangeColumn(observer: (Boolean) -> Unit)

    fun observeShowYieldColumn(observer: (Boolean) -> Unit)

    /** The same as observeShowYieldColumn, as the older trade table calls it. */
    fun observeYieldVisible(observer: (Boolean) -> Unit) = observeShowYieldColumn(observer)

    /** The same as observeShowChangeColumn. */
    fun observeChangeVisible(observer: (Boolean) -> Unit) = observeShowChangeColumn(observer)
}
