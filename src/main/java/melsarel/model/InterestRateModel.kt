package melsarel.model

import com.selmetix.bondf5impl.business.BondF5Business
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

/**
 * An interest rate bond's coupon on its F5 header: the main and sub text, and the coupon's range
 * (left and right value; equal values are one value).
 */
@BondF5BusinessBinding(BondF5Business::class)
class InterestRateModel(val mainText: String?, val subText: String?, val leftValue: String?, val rightValue: String?)
