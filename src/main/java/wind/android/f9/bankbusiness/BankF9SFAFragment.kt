/*
 * Loads a bank financial-analysis report into a list view and records a user-action event. It
 * builds a request string from the "windcode" intent extra, a set of fixed parameters and the
 * current app language, then passes it to the list view. Any exception during setup is logged,
 * which can leave the screen only partly built.
 */
package wind.android.f9.bankbusiness

import android.os.Bundle
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import res.ConfigXmlRes
import viewbinding.BankF9SFABinding

class BankF9SFAFragment : BaseFragment() {
    private lateinit var binding: BankF9SFABinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            // The binding must be inflated before setContentView and before financeListView is
            // touched, because reading a lateinit field before it is assigned throws.
            binding = BankF9SFABinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.financeListView.setTitle(ConfigXmlRes.f9_bank_special_financial_analysis)

            // With no host activity or no extra, this becomes an empty string, so the request
            // carries windCode=[].
            val windCode = activity?.intent?.getStringExtra("windcode").orEmpty()
            val reportId = "F9.Stock.Bank.BankFinancialAnalysis"
            val startDate = "20200101"
            val endDate = "20201231"
            val ipo = "after"
            val reportType = "1,2"
            val reportPeriod = "15"
            val lan = AppLanguageUtils.getLanguage();
            // Every parameter except name and lan is wrapped in square brackets in this request
            // string.
            val reportUrl = 
            "report name=$reportId windCode=[$windCode] " +
                    "startDate=[$startDate] endDate=[$endDate] " +
                    "ipo=[$ipo] reportType=[$reportType] " +
                    "reportPeriod=[$reportPeriod] lan=$lan"

            binding.financeListView.loadReport(reportUrl)

            UserActionTracker.track("BANK_F9_SPECIAL_ANALYSIS")

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9SFAFragment", e)
        }
    }
}
