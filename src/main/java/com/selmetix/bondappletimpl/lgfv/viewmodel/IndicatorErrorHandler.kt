/*
 * Shows a request-failure alert when the indicator request fails; the passed Throwable itself is
 * not used.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import config.ConfigIds
import com.selmetix.log.log1.Logger
import com.selmetix.util.alertutil.AlertUtils
import app.config.ResourceUtils2

object IndicatorErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        try {
            AlertUtils.show(ResourceUtils2.getString(ConfigIds.request_fail))
        } catch (e: Throwable) {
            // Errors raised while showing the alert are logged, not rethrown.
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel\$dataList\$13\$2", e)
        }
    }
}
