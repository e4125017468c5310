package windinfo.android.bussiness.industrial.industrialchaininfo

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import industrymodel.LabelModel
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel
import windinfo.android.common.BaseFragment4WinfInfo

/**
 * The industry chain page's company info tab: each company of the group's labels once ("name
 * code", in label order); a tap opens the company's quote page. It follows the label map that
 * the page's view model posts when the companies arrive.
 */
class ICInfoFragment : BaseFragment4WinfInfo() {
    var listView: ListView? = null
    private val companies = ArrayList<LabelModel.Company>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            val activity = activity ?: return
            val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
            listView = ListView(activity).apply {
                this.adapter = adapter
                setOnItemClickListener { _, _, position, _ ->
                    try {
                        F5Session.openF5Page(activity, companies[position].getCode())
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.industrialchaininfo.ICInfoFragment", e)
                    }
                }
            }
            setContentView(listView)
            val viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[IndustryViewModel::class.java]
            viewModel.getLabelMapData().observe(this) {
                val group = viewModel.getGroupData().value ?: return@observe
                companies.clear()
                group.getLabelModels().flatMap { it.getCompanies() }.distinctBy { it.getCode() }.forEach { companies.add(it) }
                adapter.clear()
                adapter.addAll(companies.map { "${it.getName()}  ${it.getCode()}" })
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.industrialchaininfo.ICInfoFragment", e)
        }
    }
}
