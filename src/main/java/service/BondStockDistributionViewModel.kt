package service

/** The user's bond display settings ([preference.BondPreferenceService]), under the name the older BBQ trade table looks them up by. */
typealias BondStockDistributionViewModel = preference.BondPreferenceService
