/*
 * Sets the ARD base fragment to the profit report layout, service 188 and ARD type "0".
 */
package wind.android.f9.fragment

import com.selmetix.log.log1.Logger
import resources.ConfigXmlRes

class ConfigFinanceARDProfitHKFragment : ConfigFinanceARDBaseHKFragment(){
    override fun getReportXml(): Int {
        try {
            // If the lookup throws, the error is logged and 0 is returned in place of a resource
            // id.
            return ConfigXmlRes.xml_report_config_finance_ard_profit_hk
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.ConfigFinanceARDProfitHKFragment", e)
        }
        return 0
    }

    override fun getServiceId(): Long {
        return 188L
    }

    override fun getARDType(): String {
        return "0"
    }
}
