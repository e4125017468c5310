package com.selmetix.bondf5impl.ui.view

import com.selmetix.bondbase.sky.BondSettlementSpeed

/** Starts (subscribe true) or stops the pushed updates of a bond's market quotes at a settlement speed. */
open class QuotesSubscription(val windCode: String, val settlementSpeed: BondSettlementSpeed, val subscribe: Boolean)
