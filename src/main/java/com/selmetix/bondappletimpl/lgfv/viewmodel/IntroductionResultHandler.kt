/*
 * Opens BondYyCommentsDetailActivity with the text from the "_introduction" field of the first
 * object in a JSON array response, titled with the view model's first introduction title. When the
 * text is missing or blank, a no-data toast is shown instead.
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

class IntroductionResultHandler(
    private val viewModel: BondLGFVComparisonViewModel,
    private val view: View
) : (String) -> Unit {
    override fun invoke(res: String) {
        try {
            val introduction = runCatching {
                val jsonArray = JSONArray(res)
                if (jsonArray.length() > 0) {
                    jsonArray.getJSONObject(0).getString("_introduction")
                } else null
            }.getOrNull()

            // Null covers parse failures and empty arrays; a blank string such as " " also counts
            // as no data.
            if (introduction.isNullOrBlank()) {
                ToastUtils2.showToast(ResourceUtils2.getString(ConfigIds.no_data))
            } else {
                view.context.startActivity(Intent(view.context, BondYyCommentsDetailActivity::class.java).apply {
                    putExtra("introduction", introduction)
                    putExtra(Intent.EXTRA_TITLE, viewModel.introductionTitles()[0])
                })
            }
        } catch (e: Throwable) {
            // Failures outside the guarded parse, such as starting the activity or reading the
            // title list, are logged here.
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel\$dataList\$1\$1", e)
        }
    }
}
