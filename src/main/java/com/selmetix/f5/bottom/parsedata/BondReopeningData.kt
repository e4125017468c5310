package com.selmetix.f5.bottom.parsedata

/**
 * One reopening (additional issue) of a bond, as the server gives it: dates as yyyyMMdd text and
 * figures as number text.
 */
class BondReopeningData(
    var biddingDate: String = "",
    var referenceYield: String = "",
    var continuousIssueAmount: String = "",
    var winningBidPrice: String = "",
    var marginalRate: String = "",
    var overallMultiple: String = "",
    var paymentDate: String = "",
    var listingDate: String = "",
)
