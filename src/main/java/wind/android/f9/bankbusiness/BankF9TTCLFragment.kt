/*
 * Shows a bank's top-ten loan customers in two layers. The main report is loaded into the list
 * view, and its DataCallback feeds the loaded rows to the trend chart on the UI thread. Picking a
 * date in the header's date bar sends a sub-report request through SkyFund. The returned rows go
 * through postTrendData and are shown in a dialog that hosts a TTCLChildRecyclerView, and tapping
 * the child view dismisses the dialog. onActivityCreated must assign mBinding, childView and the
 * dialog's window before either callback path runs, because both paths read them.
 */
package wind.android.f9.bankbusiness

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils
import finance.FinanceItem
import res.ConfigResourceIds
import res.ConfigXmlRes
import res.StringIds
import skydata.SkyResult
import app.config.NumberUtils2
import app.config.ResourceUtils2
import viewbinding.BankF9TTCLBinding
import wind.android.f9.bankbusiness.view.BankF9TTCLListView
import wind.android.f9.bankbusiness.view.TTCLChildRecyclerView
import wind.android.f9.view.base.FinancingTrendData

class BankF9TTCLFragment: BaseFragment() {
    private lateinit var mBinding: BankF9TTCLBinding

    /**
     * The dialog is built on first access. If building it throws, for example when the fragment
     * has no context, the error is logged and the lazy value stays null.
     */
    private val popWindow by lazy {
        try {
            Dialog(requireContext(), ConfigResourceIds.tipDialog)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment\$popWindow\$2", e)
            null
        }
    }

    /**
     * Holds the dialog's window, fetched once so that its content and size are set up only on the
     * first pass.
     */
    private var window: Window ?= null

    /**
     * Holds the dialog's content. showDialogWithData skips filling it when it is null but still
     * shows the dialog.
     */
    private var childView: TTCLChildRecyclerView ?= null

    /**
     * A nested class that holds the list view and the fragment explicitly. The view is used only
     * to post work onto its UI queue.
     */
    class TrendDataListener(private val v: BankF9TTCLListView, private val fragment: BankF9TTCLFragment): BankF9TTCLListView.DataCallback {
        override fun onDataLoaded(dataList: List<FinancingTrendData>) {
            try {
                v.post {
                    fillChart(fragment,dataList)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment\$onActivityCreated\$1\$1", e)
            }
        }

        companion object {
            /**
             * Reads mBinding, so it works only after onActivityCreated has assigned it. The chart
             * gets two decimal places on the left axis, axis lines, animation, and two series
             * names taken from the strings single_one_debt_percent and top_10_debt_percent.
             */
            fun fillChart(fragment: BankF9TTCLFragment, dataList: List<FinancingTrendData>) {
                try {
                    val v = fragment.mBinding.chart
                    v.setLeftPrecise(2)
                    v.setTrendData(dataList, null)
                    v.setNeedXYLine(true)
                    v.setNeedAnima(true)
                    v.setDataNameList(listOf(ResourceUtils2.getString(StringIds.single_one_debt_percent), ResourceUtils2.getString(StringIds.top_10_debt_percent)))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment\$onActivityCreated\$1\$1", e)
                }
            }
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)

            mBinding = BankF9TTCLBinding.inflate(layoutInflater)
            setContentView(mBinding.root)

            UserActionTracker.track("BANK_F9_TOP_TEN_LOAN_CUSTOMERS")
            val windCode = activity?.intent?.getStringExtra("windcode").orEmpty()
            val reportId = "F9.Stock.Bank.LoanCustomerTop10"
            val startDate = "20190101"
            val endDate = "20201231"
            val ipo = "after"
            val reportPeriod = "15"
            val lan = AppLanguageUtils.getLanguage();
            val reportUrl =
                "report name=$reportId windCode=[$windCode] " +
                        "startDate=[$startDate] endDate=[$endDate] " +
                        "IPO=[$ipo] reportPeriod=[$reportPeriod] " +
                        "lan=[$lan]"
            mBinding.listView.apply {
                // The callback is set before loadReport so that data arriving from the load
                // reaches the chart.
                callBack = TrendDataListener(this, this@BankF9TTCLFragment)
                setTitle(ConfigXmlRes.f9_bank_ttcl_config)
                setHaveParentReport(false)

                loadReport(reportUrl)
            }

            // Selecting a report date loads the matching sub-report into the dialog
            mBinding.listView.binding.header.dateBar.setOnItemSelectedListener {
                // The same windCode used for the main report is reused for every sub-report
                // request.
                index, titleDate, item -> 
                requestLoanCustomers(windCode, this@BankF9TTCLFragment, index, titleDate, item)
            }

            // Tapping inside the child view dismisses the dialog that hosts it.
            childView = TTCLChildRecyclerView(context)
            childView!!.setListener(object : TTCLChildRecyclerView.ClickListener {
                override fun click() {
                    try {
                        popWindow!!.dismiss()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment\$onActivityCreated\$3", e)
                    }
                }
            })
            if (window == null) {
                window = popWindow!!.window
            }

            // The child view becomes the dialog's content. Its attributes are copied, changed and
            // then reassigned so the window picks up the new size.
            window?.let { w->
                w.setContentView(childView)
                val wl = w.attributes
                // The width is the screen width minus 60dp. For example, a 1080px screen at
                // density 3 gives 1080 − 180 = 900px.
                wl.width = UIScreen.getScreenWidth(context) - NumberUtils2.dp2px(60f)
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
                w.attributes = wl
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment", e)
        }
    }

    /**
     * Called from the network callback. It defers showDialogWithData through the fragment's post
     * instead of touching views directly.
     */
    private fun postTrendData(dataList: ArrayList<ArrayList<String>>, titleStr: String) {
        try {
            post {
                showDialogWithData(this@BankF9TTCLFragment, titleStr, dataList)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment", e)
        }
    }

    /**
     * Carries the selected titleDate so the dialog can use it as its title. OnSkyError has an
     * empty body, so a failed request shows no dialog.
     */
    class SkyDataCallback(private val fragment: BankF9TTCLFragment, private val titleDate: String): ISkyDataListenerEx {
        @Suppress("UNCHECKED_CAST")
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                // A null result makes this cast throw. The exception is caught and logged, and no
                // dialog appears.
                val dataList = data?.rows as ArrayList<ArrayList<String>>
                fragment.postTrendData(dataList, titleDate)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment\$onActivityCreated\$2\$1", e)
            }
        }

        override fun OnSkyError(code: Int, serialNum: Int) {
        }
    }

    companion object {

        /**
         * The child view's title and rows are set before show() so the dialog opens with the
         * current data.
         */
        private fun showDialogWithData(fragment: BankF9TTCLFragment, titleStr: String, dataList: ArrayList<ArrayList<String>>) {
            try {
                fragment.childView?.let {v ->
                    v.setTitle(titleStr)
                    v.setDataList(dataList)
                }
                fragment.popWindow!!.show()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment", e)
            }
        }

        /**
         * Dashes are stripped from the title date, so a value shaped YYYY-MM-DD is sent as
         * YYYYMMDD. IPO is fixed to all, and reportdate and lan are not bracketed.
         */
        private fun requestLoanCustomers(windCode: String, fragment: BankF9TTCLFragment, index: Int, titleDate: String, item: FinanceItem) {
            try {
                if (TextUtils.isEmpty(titleDate)) {
                    // An empty date sends no request, so nothing is shown.
                    return
                }
                val url =
                    "report name=F9.Stock.Bank.LoanCustomerTop10Sub " +
                            "windCode=[$windCode] reportdate=${titleDate.replace("-", "")} " +
                            "IPO=[all] lan=${AppLanguageUtils.getLanguage()}"

                // The request is asynchronous. SkyDataCallback receives the rows later and sends
                // them on to postTrendData.
                SkyFund.requestReport(url, SkyLogInfo("请求银行F9前十大贷款客户子表"), SkyDataCallback(fragment, titleDate))

            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.bankbusiness.BankF9TTCLFragment", e)
            }

        }
    }
}
