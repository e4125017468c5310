/*
 * Loads one bond's issuer data for the windcode in the host activity's intent and shows it in a
 * list whose header holds regional economic figures. onActivityCreated reads the code and shows
 * progress, then initView builds the list, header and adapter and calls requestData. requestData
 * observes two LiveData streams from the view model and then calls fetch. postDataList fills the
 * adapter, and postJsonModel fills the header and stores edbid, which the header's detail entry
 * needs before it can open a page. An empty or null result hides progress and shows an error
 * toast.
 */
package wind.android.f9.activity.bond.government

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import databinding.GoveIssuerHeaderBinding
import distribution.BondStockDistributionViewModel
import numbers.NumberFormatter
import res.IdRes2
import res.LayoutRes2
import res.StringIds
import runner.AsyncRunner
import viewmodel.ConfigResourceIds
import viewmodel.DeleteFriendRequestModel
import wind.android.f9.activity.bond.government.model.EconJsonBean
import wind.android.f9.activity.bond.government.model.IssuerInfoAdapter
import wind.android.f9.util.UrlConstants

class GoveIssuerInfoFragment : BaseFragment() {
    /**
     * An empty value means no data is requested for this fragment.
     */
    private var windCode = ""
    private lateinit var viewModel: ConfigResourceIds
    private lateinit var adapter: IssuerInfoAdapter
    private var publisherList: ListView? = null
    private var headerBinding: GoveIssuerHeaderBinding? = null
    /**
     * Stays empty until postJsonModel reads the first record, so detail-entry clicks do nothing
     * before that.
     */
    private var edbid:String =""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            setContentView(LayoutRes2.fragment_bond_government_publisher)
            // Falls back to "" when the activity, its intent or the extra is missing; the check
            // below then returns before progress is shown.
            windCode = activity?.intent?.getStringExtra("windcode") ?: ""
            if (TextUtils.isEmpty(windCode)) {
                return
            }
            // Progress is hidden by showRequestError, postDataList or postJsonModel, whichever
            // runs first.
            showProgressMum()
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }


    @SuppressLint("StringFormatInvalid")
    fun initView() {
        try {
            publisherList = view?.findViewById(IdRes2.publisher_list_company)
            headerBinding = GoveIssuerHeaderBinding.inflate(layoutInflater)
            // The header goes in before the adapter is set, which older ListView versions require.
            publisherList?.addHeaderView(headerBinding?.root)
            adapter = IssuerInfoAdapter(requireContext())
            publisherList?.adapter = adapter
            headerBinding?.detailEntry?.setOnClickListener {
                try {
                    if(!TextUtils.isEmpty(edbid)){
                        var intent = Intent("wind.android.ConfigSettingActivity")
                        var string = UrlConstants.DEBT_GOVERNMENT_URL
                        // Puts edbid into the format specifier of the URL template to build the
                        // page address.
                        var results = string.format(edbid)
                        intent.putExtra("stock_commom_url",results)
                        // Limits the implicit action intent to activities in this app's own
                        // package.
                        intent.setPackage(requireContext().packageName)
                        startActivity(intent)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
                }
            }
            // The view model is scoped to this fragment's viewModelStore and built through the
            // DeleteFriendRequestModel factory.
            viewModel =
                ViewModelProvider(viewModelStore, DeleteFriendRequestModel()).get(ConfigResourceIds::class.java)
            requestData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }

    fun requestData() {
        try {
            // Observers are bound to viewLifecycleOwner, so they stop delivering once the
            // fragment's view is destroyed.
            viewModel.dataLiveData().observe(viewLifecycleOwner) {
                try {
                    if (ListUtils.isEmpty(it)) {
                        showRequestError()
                    } else {
                        postDataList(it!!)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "wind.android.f9.activity.bond.government.GoveIssuerInfoFragment\$requestData\$1",
                        e
                    )
                }
            }
            // The code is set on the view model before fetch starts the request.
            viewModel.setWindCode(windCode)
            viewModel.jsonModelLiveData().observe(viewLifecycleOwner) {
                try {
                    if (it == null) {
                        showRequestError()
                    } else {
                        postJsonModel(it)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
                }
            }
            viewModel.fetch(windCode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }


    private fun showRequestError() {
        try {
            hideProgressMum()
            ToastUtils2.show(ResourceUtils2.getString(StringIds.request_error))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }

    /**
     * Replaces the adapter's whole list and redraws it; the work runs inside an AsyncRunner task.
     */
    fun postDataList(dataList: ArrayList<BondStockDistributionViewModel>) {
        try {
            AsyncRunner.execute {
                try {
                    adapter.dataList = dataList
                    adapter.notifyDataSetChanged()
                    hideProgressMum()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
                }
            }.start(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }

    fun postJsonModel(jsonModel: EconJsonBean){
        try {
            AsyncRunner.execute {
                try {
                    // Only the first record is used; an empty data array throws here, the catch
                    // logs it, progress stays visible and edbid stays empty.
                    edbid = jsonModel.data[0].edbid
                    headerBinding?.tvGdp?.text = formatAmount(jsonModel.data[0].gdp)
                    headerBinding?.tvAvgGdp?.text = formatAmount(jsonModel.data[0].avgGDP)
                    headerBinding?.tvFinanceIncome?.text = formatAmount(jsonModel.data[0].financeIncome)
                    headerBinding?.tvFinanceOut?.text = formatAmount(jsonModel.data[0].financeOut)
                    headerBinding?.tvFixAssetInvestment?.text = formatAmount(jsonModel.data[0].fixAssetInvestment)
                    headerBinding?.tvSocietyConsume?.text =formatAmount(jsonModel.data[0].societyConsume)
                    hideProgressMum()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
                }
            }.start(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
    }

    // Two decimals plus the hundred-million-CNY unit; "--" when there is no value
    fun formatAmount(text:String):String?{
        try {
            if(TextUtils.isEmpty(text)) {
                return "--"
            }
            // The text is parsed as a double and formatted to two decimals before the unit is
            // appended; non-numeric text throws, is logged, and the method returns null, which
            // clears the TextView.
            return  NumberFormatter.format(text.toDouble(), 2)+ ResourceUtils2.getString(StringIds.hundred_million_cny)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.GoveIssuerInfoFragment", e)
        }
        return null
    }

}
