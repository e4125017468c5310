/*
 * Reads the value under indicatorKey from the first object of a JSON array response. If it is
 * non-blank, BondYyCommentsDetailActivity opens with that text, titled with the view model's
 * second indicator title. Otherwise a no-data toast is shown.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import android.content.Intent
import android.view.View
import config.ConfigIds
import com.selmetix.bondappletimpl.lgfv.BondYyCommentsDetailActivity
import com.selmetix.log.log1.Logger
import org.json.JSONArray
import app.config.ResourceUtils2
import app.config.ToastUtils2

class IndicatorResultHandler(private val viewModel: BondLGFVComparisonViewModel, private val view: View, private val indicatorKey: String) : (String) -> Unit {
    override fun invoke(res: String) {
        try {
            val introduction =
                runCatching {
                    val jsonArray = JSONArray(res)
                    if (jsonArray.length() > 0) {
                        jsonArray.getJSONObject(0).getString(indicatorKey)
                    } else null
                }.getOrNull()


            if (introduction.isNullOrBlank()) {
                ToastUtils2.showToast(ResourceUtils2.getString(ConfigIds.no_data))
            } else {
                view.context.startActivity(Intent(view.context, BondYyCommentsDetailActivity::class.java).apply {
                    putExtra("introduction", introduction)
                    // Index 1 needs indicatorTitles() to hold at least two entries; a shorter list
                    // throws into the catch below and is only logged.
                    putExtra(Intent.EXTRA_TITLE, viewModel.indicatorTitles()[1])
                })
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel\$dataList\$13\$1", e)
        }
    }
}
