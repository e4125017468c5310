/*
 * Shows a list of distribution entries, or an empty view when there are none. onCreate inflates
 * the layout, sets the title and attaches the adapter to the list view, then initModel obtains the
 * view model, asks it to load and observes its distribution data. Any exception during this setup,
 * including from super.onCreate, is caught and logged, leaving the screen partly built.
 */
package windinfo.android.bussiness.stockFundMarket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.StringRes2
import com.selmetix.base.BaseActivity
import com.selmetix.log.log1.Logger
import databinding.ActivityBondStockDistributionBinding
import windinfo.android.bussiness.stockFundMarket.adapter.BondStockDistributionAdapter

class BondStockDistributionActivity : BaseActivity() {

    private lateinit var adapter: BondStockDistributionAdapter
    private lateinit var binding: ActivityBondStockDistributionBinding
    private lateinit var model: BondStockDistributionViewModel

    private fun initModel() {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity's ViewModelStore.
        model = ViewModelProvider(this.viewModelStore, ViewModelProvider.NewInstanceFactory())[BondStockDistributionViewModel::class.java]
        model.requestBondStockDistribution()
        // The observer is bound to this activity's lifecycle and writes into adapter and binding,
        // so both must already be initialised.
        model.distribution.observe(this) {
            // Fill the list when data arrives, otherwise switch to the empty view
            if (ListUtils.isNotEmpty(it)) {
                adapter.setData(it)
                binding.contentLayout.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityBondStockDistributionBinding.inflate(layoutInflater)
            setContentView(binding.root)
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.bond_stock_distribution))
            // The adapter is created before initModel, because the observer calls adapter.setData
            // and would otherwise touch an uninitialised lateinit.
            adapter = BondStockDistributionAdapter(this)
            binding.listView.adapter = adapter
            initModel()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.BondStockDistributionActivity",t)
        }
    }
}
