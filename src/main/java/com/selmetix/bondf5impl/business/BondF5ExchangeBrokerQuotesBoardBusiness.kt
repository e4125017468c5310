/*
 * Keeps an exchange quote board current for one bond by following two repository streams: trade
 * prices, and best bid and offer quotes. initBusiness subscribes to a price request and a best-bid
 * request. Each request cancels the stream it replaces and, when it carries a code, starts
 * collecting a new one. Both streams write into the single lazily created debt item, so every
 * published board model carries the latest values from both. Price updates also publish an agency
 * valuation model; failures are logged and swallowed rather than passed on.
 */
package com.selmetix.bondf5impl.business

import rights.AppUtil
import app.config.ResourceUtils2
import base.BaseBusiness
import melsarel.model.AgencyValuationInModel
import melsarel.model.BestBidRequest
import melsarel.model.ExchangeBrokerQuotesBoardOutModel
import melsarel.model.ExchangeBrokerQuotesBoardPriceInModel
import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondf5impl.business.repository.BondF5ExchangeBrokerCosmosRepository
import com.selmetix.log.log1.Logger
import indicator.BondDailyTradeItem
import java.text.DecimalFormat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import format.NumberFormatter
import res.StringRes2

class BondF5ExchangeBrokerQuotesBoardBusiness : BaseBusiness() {

    private val repository = BondF5ExchangeBrokerCosmosRepository()

    /**
     * Shared by updatePrice and updateBestBid; each fills only its own fields and leaves the
     * other's values from its last update in place.
     */
    private val debt by lazy { BondDailyTradeItem() }

    /**
     * Collector of the current price stream; cancelled on every new price request, including one
     * with an empty code, which stops updates without starting new ones.
     */
    private var priceJob: Job? = null
    /**
     * Collector of the current best-bid stream, replaced the same way by each best-bid request.
     */
    private var bestBidJob: Job? = null

    private fun buildValuation(it: BondF5ExchangeBrokerCosmosRepository.QuotesBoardPriceModel): AgencyValuationInModel? {
        return try {
            val isNotLogin = !AppUtil.isLoggedIn()
            // The exercise-based value wins over the plain one. With both null, the
            // Double.MAX_VALUE fallback is shown as -- only if isFiniteNumber rejects it.
            val csiPriceTmp: Double = it.csiPriceExercise ?: it.csiPrice ?: Double.MAX_VALUE
            val csiYTMTmp: Double = it.csiYTMExercise ?: it.csiYTM ?: Double.MAX_VALUE
            val priceValue = if (csiPriceTmp.isFiniteNumber()) NumberFormatter.format(csiPriceTmp, 4) else "--"
            val ytmValue = if (csiYTMTmp.isFiniteNumber()) NumberFormatter.format(csiYTMTmp, 4) else "--"
            // The first argument is true when the user is not logged in. Any throw in this block
            // yields null, and updatePrice publishes that null as is.
            AgencyValuationInModel(
                isNotLogin,
                ResourceUtils2.getString(StringRes2.bond_f5_csi_valuation_title),
                priceValue,
                ResourceUtils2.getString(StringRes2.bond_f5_csi_title),
                ytmValue
            )
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", ex)
            null
        }
    }

    private fun getQuoteMark(bqbfDerivedFlags: Int): String {
        // Only the bit with value 4 matters: flags 5 give 5 and 4 = 4, so "*"; flags 3 give 0, so
        // an empty mark.
        return if ((bqbfDerivedFlags and 4) == 4) "*" else ""
    }

    //以千万为单位，最多保留6位小数，后缀K；为空或不大于0时显示--
    private fun formatVolume(volume: Double?): String? {
        return try {
            // Zero, negative or null volumes show --. Otherwise the raw volume is divided by
            // 10,000,000 and printed with at most six decimals, e.g. 25,000,000 gives 2.5K and
            // 1,500 gives 0.00015K.
            if (volume == null || volume.toFloat() <= 0f) "--"
            else "${DecimalFormat("#.######").format(volume / (100 * 100 * 1000))}K"
        } catch (ex: Throwable) {
            // A formatting failure returns null, which is stored as the volume text.
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", ex)
            null
        }
    }

    private fun updateBestBid(
        it: BondF5ExchangeBrokerCosmosRepository.QuotesBoardBestBidOfrModel,
        windCode: String?,
        isSettlementReqMultipleVolume: Boolean
    ) {
        try {
            // The code is written first so the log line and the published board reflect the
            // requested bond.
            debt.also { model ->
                model.windCode = windCode

                //bidPriceType为0代表bid，askPriceType为0代表ofr
                model.bestBid = when (it.bidPriceType) {
                    // A price type of 0 shows the literal word instead of a number. Otherwise the
                    // price is formatted to four places only when truncating it to Int is nonzero,
                    // so null and 0.5 both fall to the default resource text.
                    0.toByte() -> "bid"
                    else -> {
                        val bidPrice = it.bidPrice
                        if (bidPrice != null && bidPrice.toInt() != 0) {
                            NumberFormatter.format(it.bidPrice!!, 4)
                        } else {
                            ResourceUtils2.getString(
                                StringRes2.str_default_value
                            )
                        }
                    }
                }
                // The mark is skipped only when the text equals "--" literally; the word "bid" and
                // the default resource text are checked against that same literal.
                if (model.bestBid != "--" && it.bidQuoteTypeFlag != null) {
                    model.bestBid += getQuoteMark(it.bidQuoteTypeFlag!!)
                }

                // Same rules as the bid side, using the ask fields.
                model.bestOfr = when (it.askPriceType) {
                    0.toByte() -> "ofr"
                    else -> {
                        val askPrice = it.askPrice
                        if (askPrice != null && askPrice.toInt() != 0) {
                            NumberFormatter.format(it.askPrice!!, 4)
                        } else {
                            ResourceUtils2.getString(
                                StringRes2.str_default_value
                            )
                        }
                    }
                }
                if (model.bestOfr != "--" && it.askQuoteTypeFlag != null) {
                    model.bestOfr += getQuoteMark(it.askQuoteTypeFlag!!)
                }

                //加总时取合计值，否则取bidVolumeValue/askVolumeValue，为空或为0时显示--
                model.bidVolume = when {
                    // With summing on, the sum fields go through formatVolume. Otherwise the value
                    // string is passed through, with null or anything parsing to 0 shown as --,
                    // e.g. "0.00" becomes -- while text that does not parse stays unchanged.
                    isSettlementReqMultipleVolume -> formatVolume(it.bidVolumeSum)
                    it.bidVolumeValue == null -> "--"
                    it.bidVolumeValue!!.toFloatOrNull() == 0f -> "--"
                    else -> it.bidVolumeValue
                }
                model.askVolume = when {
                    // Mirrors the bid volume rules on the ask fields.
                    isSettlementReqMultipleVolume -> formatVolume(it.askVolumeSum)
                    it.askVolumeValue == null -> "--"
                    it.askVolumeValue!!.toFloatOrNull() == 0f -> "--"
                    else -> it.askVolumeValue
                }


                BondLogger.getLogger().log(
                    "交易所报价牌updateBest",
                    "windCode:" + debt.windCode + ",最优买:" + debt.bestBid + ",最优卖:" + debt.bestOfr +
                        ",是否加总:" + isSettlementReqMultipleVolume + ",买量:" + debt.bidVolume + ",卖量:" + debt.askVolume
                )
                // A new out model wraps the shared debt item, so it also carries the price fields
                // last set by updatePrice.
                publish(ExchangeBrokerQuotesBoardOutModel::class.java, ExchangeBrokerQuotesBoardOutModel(debt))
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", ex)
        }
    }

    private fun updatePrice(it: BondF5ExchangeBrokerCosmosRepository.QuotesBoardPriceModel) {
        try {
            debt.also { model ->
                model.tradePrice = NumberFormatter.format(it.bbqTradePrice ?: Double.MAX_VALUE, 4)
                model.changeBp = it.bbqChangeBp?.toFloat() ?: -1e35f
                model.csiChangeBp = it.bbqCsiChangeBp?.toFloat() ?: -1e35f
                model.matchItems = it.bbqMatchItems

                model.previousClose = NumberFormatter.format(it.previousClose ?: Double.MAX_VALUE, 4)
                model.highPrice = NumberFormatter.format(it.bbqHighPrice ?: Double.MAX_VALUE, 4)
                model.lowPrice = NumberFormatter.format(it.bbqLowPrice ?: Double.MAX_VALUE, 4)

                BondLogger.getLogger().log(
                    "交易所报价牌updatePriceAndYTM",
                    "windCode:" + debt.windCode + ",最优买:" + debt.bestBid + ",最优卖:" + debt.bestOfr
                )
                // The board model is published before the valuation, which is built from the same
                // price record and may be null.
                publish(ExchangeBrokerQuotesBoardOutModel::class.java, ExchangeBrokerQuotesBoardOutModel(debt))
                publish(AgencyValuationInModel::class.java, buildValuation(it))
            }

        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", ex)
        }
    }

    override fun initBusiness() {
        try {
            // Price requests are handed off at once; the work runs in coroutines on the lifecycle
            // owner's scope, and nothing runs when there is no lifecycle owner.
            subscribe(ExchangeBrokerQuotesBoardPriceInModel::class.java) { updateExchangeBrokerQuotesBoardPriceInModel(it) }

            subscribe(BestBidRequest::class.java) { request ->
                this@BondF5ExchangeBrokerQuotesBoardBusiness.lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                    val windCode = request.windCode
                    // A null or empty code only cancels the running stream and starts nothing.
                    if (windCode.isNullOrEmpty()) {
                        bestBidJob?.cancel()
                    } else {
                        bestBidJob?.cancel()
                        // The handler logs exceptions thrown while collecting instead of leaving
                        // them unhandled in the scope.
                        bestBidJob = this@BondF5ExchangeBrokerQuotesBoardBusiness.lifecycleOwner?.lifecycleScope?.launch(
                            CoroutineExceptionHandler { _, throwable ->
                                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", throwable)
                            }
                        ) {
                            // Each settlement speed maps to its own suffix on the code, e.g. T1
                            // requests windCode + ".-2".
                            val windCodePriceString = when (request.settlementSpeed) {
                                BondSettlementSpeed.ALL -> request.windCode + ".-6"
                                BondSettlementSpeed.T0 -> request.windCode + ".-1"
                                BondSettlementSpeed.T1 -> request.windCode + ".-2"
                                BondSettlementSpeed.T0_T1 -> request.windCode + ".0"
                                BondSettlementSpeed.TN -> request.windCode + ".-3"
                            }
                            // The plain request code, not the suffixed one, is stored on the
                            // board, together with the request's summing flag.
                            repository.getBestBidFlow(windCodePriceString).collect { model ->
                                updateBestBid(model, request.windCode, request.isMultipleVolume)
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", ex)
        }
    }

    private fun updateExchangeBrokerQuotesBoardPriceInModel(it: ExchangeBrokerQuotesBoardPriceInModel) {
        // Mirrors the best-bid request handling, but the price stream is asked for the bare code
        // with no settlement suffix.
        this@BondF5ExchangeBrokerQuotesBoardBusiness.lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            val windCode = it.windCode
            if (windCode.isNullOrEmpty()) {
                priceJob?.cancel()
            } else {
                priceJob?.cancel()
                priceJob = this@BondF5ExchangeBrokerQuotesBoardBusiness.lifecycleOwner?.lifecycleScope?.launch(
                    CoroutineExceptionHandler { _, throwable ->
                        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness", throwable)
                    }
                ) {
                    repository.getPriceFlow(windCode).collect {
                        updatePrice(it)
                    }
                }
            }
        }
    }
}
