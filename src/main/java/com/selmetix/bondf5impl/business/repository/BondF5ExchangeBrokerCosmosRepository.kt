package com.selmetix.bondf5impl.business.repository

import com.selmetix.bondf5impl.business.queryBondF5Report
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A bond's exchange broker quote board from the sky server: its prices (report
 * Bond.F5.ExchangeBrokerPrice) and its best bid and offer for a code with its settlement suffix
 * (report Bond.F5.ExchangeBrokerBestBidOfr). The server pushes neither, so each flow gives the
 * report's first row once (nothing when it has none); an empty cell or one that is not a number is
 * null.
 */
class BondF5ExchangeBrokerCosmosRepository {

    class QuotesBoardPriceModel(row: List<String>) {
        val bbqTradePrice = row.number(0)
        val bbqChangeBp = row.number(1)
        val bbqCsiChangeBp = row.number(2)
        val bbqMatchItems = row.getOrNull(3)?.toIntOrNull()
        val previousClose = row.number(4)
        val bbqHighPrice = row.number(5)
        val bbqLowPrice = row.number(6)
        val csiPrice = row.number(7)
        val csiYTM = row.number(8)
        val csiPriceExercise = row.number(9)
        val csiYTMExercise = row.number(10)
    }

    class QuotesBoardBestBidOfrModel(row: List<String>) {
        /** 0: a "bid" without a price. */
        val bidPriceType = row.getOrNull(0)?.toByteOrNull()
        val bidPrice = row.number(1)
        val bidQuoteTypeFlag = row.getOrNull(2)?.toIntOrNull()
        val bidVolumeValue = row.getOrNull(3)?.takeIf { it.isNotEmpty() }
        val bidVolumeSum = row.number(4)
        /** 0: an "ofr" without a price. */
        val askPriceType = row.getOrNull(5)?.toByteOrNull()
        val askPrice = row.number(6)
        val askQuoteTypeFlag = row.getOrNull(7)?.toIntOrNull()
        val askVolumeValue = row.getOrNull(8)?.takeIf { it.isNotEmpty() }
        val askVolumeSum = row.number(9)
    }

    fun getPriceFlow(windCode: String): Flow<QuotesBoardPriceModel> = flow {
        queryBondF5Report("Bond.F5.ExchangeBrokerPrice", "windCode" to windCode).firstOrNull()?.let { emit(QuotesBoardPriceModel(it)) }
    }

    fun getBestBidFlow(windCodeWithSpeed: String): Flow<QuotesBoardBestBidOfrModel> = flow {
        queryBondF5Report("Bond.F5.ExchangeBrokerBestBidOfr", "windCode" to windCodeWithSpeed).firstOrNull()
            ?.let { emit(QuotesBoardBestBidOfrModel(it)) }
    }
}

private fun List<String>.number(index: Int): Double? = getOrNull(index)?.toDoubleOrNull()
