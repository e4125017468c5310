/*
 * Maps a column index from 0 to 18 onto one string property of a BondQuote. A table can then read
 * a row cell by cell, in the same index order that BondQuote's label, gravity and width helpers
 * use.
 */
package bond.quote

/**
 * A null property and any index outside 0..18 both give "": the else branch yields null, and the
 * trailing orEmpty turns it into an empty string.
 */
fun BondQuote.getValueByIndex(colIndex: Int): String {
    return when (colIndex) {
        0 -> this.buyingPrice.orEmpty() // 买价
        1 -> this.sellingPrice.orEmpty() // 卖价
        2 -> this.mediumPrice.orEmpty() // 中间价
        3 -> this.mediumPriceChg.orEmpty() // 中间价涨跌
        4 -> this.fiveDaysPriceChg.orEmpty() // 5日涨跌
        5 -> this.twentyDaysPriceChg.orEmpty() // 20日涨跌
        6 -> this.sixtyDaysPriceChg.orEmpty() // 60日涨跌
        7 -> this.ytm.orEmpty() // 中间价收益率
        8 -> this.creditCompanyName.orEmpty()
        9 -> this.remainingTerm.orEmpty() // 剩余期限
        10 -> this.moodyRating.orEmpty() // 穆迪评级
        11 -> this.ytmRate.orEmpty()
        12 -> this.isCharge.orEmpty()
        13 -> this.province.orEmpty() // 地区（省份）
        14 -> this.issueStructure.orEmpty()
        15 -> this.bondBalance.orEmpty() // 存量
        16 -> this.currencyType.orEmpty() // 币种
        17 -> this.quotedTime.orEmpty()
        18 -> this.quotedOrg.orEmpty() // 报价机构
        else -> null
    }.orEmpty()
}
