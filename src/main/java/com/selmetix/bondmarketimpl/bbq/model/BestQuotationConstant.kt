/*
 * Holds the best-quotation table's fixed setup: the title, the column header names and the field
 * codes asked for.
 */
package com.selmetix.bondmarketimpl.bbq.model

import quotefields.QuoteFieldConstants
import welmevan.bridge.ArrayResourceIds
import welmevan.bridge.StringRes2
import app.config.ResourceUtils2

/**
 * 最优报价
 */
object BestQuotationConstant {

    /**
     * Read from resources once, when the object is first used, so a later change of resources does
     * not update it.
     */
    val title: String = ResourceUtils2.getString(StringRes2.bond_market_bbq_best_quotation)

    val tableHeaderNames: Array<String> = ResourceUtils2.getStringArray(ArrayResourceIds.bond_market_bbq_best_quotation_table_header_name)

    /**
     * Order is kept as written: four codes, then every code of
     * QuoteFieldConstants.BBQ_TAG_RETURN_FIELD spread in at this position, then the remaining
     * positive codes and the negative groups; repeats are not removed.
     */
    val returnFields = shortArrayOf(
        4550,
        4552,
        4565,
        4559,
        *QuoteFieldConstants.BBQ_TAG_RETURN_FIELD,
        4737,
        4711,
        4704,
        4739,
        4723,
        4712,
        4713,
        4705,
        4706,
        4724,
        4796,
        4797,
        4805,
        4806,
        4792,
        4798,
        4561,
        -5278, -5328, -5378, -5528, -5284, -5334, -5384, -5534,
        -5269, -5319, -5369, -5519, -5277, -5327, -5377, -5527,
        -5263, -5313, -5363, -5513, -5283, -5333, -5383, -5533,
        -5267, -5317, -5367, -5517, -5266, -5316, -5366, -5516,
        -5261, -5311, -5361, -5511, -5260, -5310, -5360, -5510,
        -5271, -5321, -5371, -5521, -5265, -5315, -5365, -5515,
        -5286, -5336, -5386, -5536,
    )
}
