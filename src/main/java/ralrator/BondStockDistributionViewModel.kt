package ralrator

/**
 * The callback that a watch-list (RalraTorApi) operation hands its result of type T to.
 */
interface BondStockDistributionViewModel<T>
