package com.selmetix.bondmarketimpl.option.model

import java.io.Serializable

/**
 * The option pricing's parameters: its dates (yyyyMMdd), the interest rate's type (8 is the
 * customized rate), and how the volatility and the price are adjusted.
 */
class OptionCalParam : Serializable {
    var startDate: String? = null
    var endDate: String? = null
    var interestRateType: Int = 1
    var customizedRate: Float = -1.0f
    var ivAdjustment = IVAdjustment()
    var priceAdjustment = PriceAdjustment()

    /** Type 6 takes customizedIV; type 7 floats an institution's volatility by floatAmount. */
    class IVAdjustment : Serializable {
        var ivAdjustType: Int = 1
        var customizedIV: Float = 0.0f
        var instituteFloatBased: String? = null
        var floatAmount: Float = 0.0f
    }

    /** Type 2 floats an institution's price by floatAmount. */
    class PriceAdjustment : Serializable {
        var priceAdjustType: Int = 1
        var instituteFloatBased: String? = null
        var floatAmount: Float = 0.0f
    }
}
