/*
 * Data-class key for the broker quote board; equality and hashing cover windCode, which may be
 * null, platform, settlement speed and the volume flag.
 */
package melsarel.model

import com.selmetix.bondbase.sky.BondSettlementSpeed

data class InterbankBrokerQuotesBoardLazyModel(
    val windCode: String?,
    //平台
    val platformType: String,
    //T+X 方式
    val settlementSpeed: BondSettlementSpeed,
    //是否展开总成交量
    val totalVolume: Boolean = false
) {
    /**
     * The text form lists all four properties under a fixed prefix.
     */
    override fun toString(): String =
        "BondF5InterbankBrokerQuotesBoardLazyModel(windCode=$windCode, platformType=$platformType, settlementSpeed=$settlementSpeed, totalVolume=$totalVolume)"
}
