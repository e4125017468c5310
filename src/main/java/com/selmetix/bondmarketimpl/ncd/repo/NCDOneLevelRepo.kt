package com.selmetix.bondmarketimpl.ncd.repo

import app.bbq.subscribe.BBQSubIndicator
import app.bbq.subscribe.BBQSubValue
import bond.date.CalendarTradeUtil
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.sky.protocol.processor.IRequestCall
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BondBBQSubscribeManager
import windinfo.android.f5.view.bond.BondCloudResponse
import windinfo.android.f5.view.bond.BondRequestListener
import windinfo.android.f5.view.bond.BondRequestManager

/**
 * The NCD offer list's data: the offers (a bond cloud query, through [cloudClient]), the trade
 * days that the list's dates are read against, and the push subscription of the day's new offers.
 * The first commit names neither query's report nor the subscription's indicators; this build's:
 * the report [OFFER_REPORT] and [TRADE_DATE_REPORT] (column "TradeDate") as bond cloud queries of
 * type [QUERY_TYPE], and a BBQ subscription (type 3, as the best quotes') of the permitted quote
 * sources' offers issued on the day.
 */
object NCDOneLevelRepo {
    const val OFFER_REPORT = "Android_BOND_NCD_OFFER"
    const val TRADE_DATE_REPORT = "Android_BOND_NCD_TRADE_DATE"
    const val QUERY_TYPE = 1
    private const val SUBSCRIBE_TYPE: Byte = 3
    private const val FIELD_SOURCE_CODE: Short = 4719
    private const val FIELD_ISSUE_DATE: Short = 4723

    private var tradeDates: ArrayList<String>? = null
    private val subscribeManager = BondBBQSubscribeManager()

    /** Sends an offer query; the reply (or the error) reaches call2 with the request's serial number. */
    object CloudClient {
        fun request(input: SqlInput, call: IRequestCall<BondCloudResponse>): Int =
            BondRequestManager.request(QUERY_TYPE, OFFER_REPORT, input, BondRequestListener(call))
    }

    fun cloudClient(): CloudClient = CloudClient

    /**
     * Hands the trade days (ISO dates, ascending) to callback: those kept from the last answer, or
     * the server's; an error gives none.
     */
    fun loadTradeDates(callback: (ArrayList<String>) -> Unit) {
        tradeDates?.let { return callback(it) }
        BondRequestManager.request(QUERY_TYPE, TRADE_DATE_REPORT, SqlInput(), BondRequestListener(
            object : IRequestCall<BondCloudResponse> {
                override fun call(result: BondCloudResponse) {
                    val column = result.nameList["TradeDate"] ?: -1
                    val dates = ArrayList<String>()
                    for (row in result.result) {
                        val date = row.getOrNull(column) ?: continue
                        dates.add(if (date.length == 8) CalendarTradeUtil.formatDate(date,
                            CalendarTradeUtil.compactDateFormat, CalendarTradeUtil.isoDateFormat) ?: date else date)
                    }
                    dates.sort()
                    tradeDates = dates
                    callback(dates)
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    callback(ArrayList())
                }
            }))
    }

    /** Subscribes to the offers of the permitted quote sources issued on date (yyyyMMdd). */
    fun subscribe(date: String?, returnFields: ShortArray?, callback: (BBQSubValue) -> Unit) {
        val sources = BBQSubIndicator()
        sources.setIndicatorId(FIELD_SOURCE_CODE)
        sources.addValueArray(BondPermissionManager.getSourceCodes().toTypedArray())
        val day = BBQSubIndicator()
        day.setIndicatorId(FIELD_ISSUE_DATE)
        day.addValue(date)
        subscribeManager.subscribe(SUBSCRIBE_TYPE, listOf(sources, day), returnFields) { callback(it) }
    }

    fun unsubscribe() {
        subscribeManager.release()
    }

    /** Forgets the kept trade days. */
    fun clear() {
        tradeDates = null
    }
}
