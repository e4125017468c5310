/*
 * Receives the reply to a bond-list request and turns it into exactly one list for the
 * ResultCallback. A reply with rows and a column-name map is parsed through
 * OverSeaRequestManager.parseRows, and an empty reply gives an empty list. A parsing exception or
 * a reported error shows a toast, naming the condition's keyword when there is one, and then also
 * gives an empty list.
 */
package com.selmetix.oversea.overseabond.request

import android.text.TextUtils
import com.selmetix.oversea.overseabond.OverseasBondCondition
import com.selmetix.oversea.overseabond.ResultCallback
import com.selmetix.sky.listener.ISkyDataListenerEx
import app.config.ResourceUtils2
import app.config.ToastUtils2
import bond.quote.BondQuote
import resource.StringRes2
import skydata.SkyResult

class BondListCallback(
    private val condition: OverseasBondCondition,
    private val callback: ResultCallback<List<BondQuote>>,
) : ISkyDataListenerEx {

    override fun OnSkyCallback(data: SkyResult) {
        try {
            val rows = data.rows
            val nameMap = data.nameMap
            // Null counts as empty here, because `?.isEmpty() != false` is true both for null and
            // for an empty collection.
            if (rows?.isEmpty() != false || nameMap?.isEmpty() != false) {
                callback.onResult(emptyList())
                return
            }
            val bondItems: List<BondQuote> = OverSeaRequestManager.parseRows(rows as List<List<String>>, nameMap)
            callback.onResult(bondItems)
        } catch (e: Exception) {
            val keyword = condition.keyword
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.oversea_error))
            } else {
                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.oversea_error2, keyword))
            }
            callback.onResult(emptyList())
        }
    }

    override fun OnSkyError(code: Int, serialNum: Int) {
        val keyword = condition.keyword
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.oversea_error))
        } else {
            ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.oversea_error2, keyword))
        }
        callback.onResult(emptyList())
    }
}
