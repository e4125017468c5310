package com.selmetix.bondmarketimpl.ncd.model

import com.selmetix.bondmarketimpl.ncd.emun.CorpNatureBankType
import kotlin.math.roundToInt

/**
 * One NCD (negotiable certificate of deposit) offer: an issuer's coupon rate for a term, as the
 * quote push and the offer table give it (all fields as text). Rates are in percent; the yield
 * spread (yieldRateBP) is in basis points.
 */
class NcdOfferBean @JvmOverloads constructor(
    var issuerShortName: String? = "",
    var termNote: String? = "",
    var couponRate: String? = "",
    var yieldRateBP: String? = "",
    var corpNatureBank: String? = "",
    var description: String? = "",
    var corporateRating: String? = "",
    var remark: String? = "",
    var sourceCode: String? = "",
    var previousClose: String? = "",
    var issueDatetime: String? = "",
    var issuerId: String? = "",
    var volumeOfr: String? = "",
    var sourceShow: String? = ""
) {
    /** DATA for an offer; the grid sets BANK or EMPTY on the rows it builds. */
    var type: NcdCellType = NcdCellType.DATA

    /** The issuer group of the offer, by its bank nature and rating. */
    val corNatureBankType: CorpNatureBankType
        get() = CorpNatureBankType.of(corpNatureBank, corporateRating)

    /** Set on a newly pushed offer so that its cell flashes once when bound. */
    var flash: Boolean = false

    /** The coupon rate with two decimals, e.g. "1.8500" gives "1.85"; empty when it is no number. */
    val formatCouponRate: String
        get() = couponRate?.trim()?.toDoubleOrNull()?.let { String.format(java.util.Locale.ROOT, "%.2f", it) } ?: ""

    /**
     * The change of the coupon rate from the previous close in basis points, rounded, e.g. 1.85
     * after 1.80 gives 5; 0 when either is no number.
     */
    val changeRate: Int
        get() {
            val rate = couponRate?.trim()?.toDoubleOrNull() ?: return 0
            val close = previousClose?.trim()?.toDoubleOrNull() ?: return 0
            return ((rate - close) * 100).roundToInt()
        }

    /** The yield spread in basis points; 0 when it is no number. */
    val yieldRateBp: Double
        get() = yieldRateBP?.trim()?.toDoubleOrNull() ?: 0.0

    /** The yield spread as shown, e.g. "5bp" or "-2.5bp"; empty when it is no number. */
    val formatYieldRateBP: String
        get() = yieldRateBP?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()?.let { "${it}bp" } ?: ""
}
