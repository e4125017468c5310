/*
 * Supplies report column titles for amounts in the unit picked in a filter view. It extends the
 * share-count adapter and reuses its value scaling and "--" handling. The title, however, comes
 * from its own amountLabels map keyed by unit size. It falls back to the ten_k_amt label when
 * nothing is selected or the unit has no entry.
 */
package wind.android.f9.util

import com.selmetix.init.iface.IReInitConfig
import resources.StringIds
import service.AppContextHolder
import ui.filterview.view.CommonFilterView
import app.config.ListUtils
import app.config.ResourceUtils2

class ReportTitleAmountMoneyAdapter(filterView: CommonFilterView, private val labels2: Map<Int, String>) : ReportTitleStockNumberAdapter(
    filterView,
) {

    companion object {
        /**
         * Maps each unit size to its localized amount label. The map is shared by all instances
         * and refilled in place.
         */
        val amountLabels = HashMap<Int, String>()

        init {
            // Registers a re-init callback that rebuilds the labels from resources, then fills
            // them once so they are ready on first use.
            AppContextHolder.instance.register(IReInitConfig::class.java, IReInitConfig {
                fillLabels()
            })
            fillLabels()
        }

        @JvmStatic
        fun fillLabels() {
            // Clearing first leaves exactly the six units below after every refill.
            amountLabels.clear()
            amountLabels.put(1, ResourceUtils2.getString(StringIds.one_amt))
            amountLabels.put(1000, ResourceUtils2.getString(StringIds.one_k_amt))
            amountLabels.put(10000, ResourceUtils2.getString(StringIds.ten_k_amt))
            amountLabels.put(1000000, ResourceUtils2.getString(StringIds.one_m_amt))
            amountLabels.put(100000000, ResourceUtils2.getString(StringIds.hundred_m_amt))
            amountLabels.put(1000000000, ResourceUtils2.getString(StringIds.one_b_amt))
        }
    }

    /**
     * Looks only at the first selected item; its integer value must equal a key exactly, so a unit
     * of 500 falls back to ten_k_amt.
     */
    fun getAmountTitle() : String {
        val selectedDataList = filterView.selected
        if (ListUtils.isEmpty(selectedDataList)) {
            return ResourceUtils2.getString(StringIds.ten_k_amt)
        }
        val selectedItem = selectedDataList[0].intValue()
        if (amountLabels.containsKey(selectedItem)) {
            val label = amountLabels[selectedItem]
            if (label != null) {
                return label
            }
        }
        return ResourceUtils2.getString(StringIds.ten_k_amt)
    }
    
    override fun formatColumnTitle(
        columnKey: String?,
        value: String?
    ): String {
        return getAmountTitle()
    }
}
