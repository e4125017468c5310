package com.selmetix.bondf5impl.ui.view

import com.selmetix.bondbase.sky.BondSettlementSpeed

/** A request for one page (from 1) of a bond's market quotes at a settlement speed. */
open class QuotesRequest(val windCode: String, val settlementSpeed: BondSettlementSpeed, val pageIndex: Int)
