/*
 * Sets the ARD base fragment to the cash-book report layout, service 187 and ARD type "2".
 */
package wind.android.f9.fragment

import com.selmetix.log.log1.Logger
import resources.ConfigXmlRes

class ConfigFinanceARDCashBookHKFragment: ConfigFinanceARDBaseHKFragment() {
    override fun getReportXml(): Int {
        try {
            // If the lookup throws, the error is logged and 0 is returned in place of a resource
            // id.
            return ConfigXmlRes.xml_report_config_finance_ard_book_cash_hk
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDCashBookHKFragment", e)
        }
        return 0
    }

    override fun getServiceId(): Long {
        return 187L
    }

    override fun getARDType(): String {
        return "2"
    }
}
