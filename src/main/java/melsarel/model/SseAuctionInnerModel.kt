package melsarel.model

import indicator.BondDailyTradeItem

/** The quote board of a bond's auction trades on the Shanghai exchange (see toQuoteBoard). */
class SseAuctionInnerModel(val debt: BondDailyTradeItem)
